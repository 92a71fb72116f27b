/*
 * onTap callback used by detectPrimaryItemTaps; it ignores the tap Offset and calls onItemClicked
 * on each tap.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.geometry.Offset

internal class PrimaryItemTapHandler(
    private val onItemClicked: () -> Unit
) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        onItemClicked()
    }
}
