/*
 * Ignores the tap Offset and calls onFilterClick, so a no-argument callback fits onTap.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.geometry.Offset

class FilterClickOffsetHandler(
    private val onFilterClick: () -> Unit
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        onFilterClick()
    }
}
