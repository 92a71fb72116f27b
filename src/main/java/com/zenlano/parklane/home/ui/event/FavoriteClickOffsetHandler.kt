/*
 * Ignores the tap Offset and calls onFavoriteClick, so a no-argument callback fits onTap.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.geometry.Offset

class FavoriteClickOffsetHandler(
    private val onFavoriteClick: () -> Unit
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onFavoriteClick()
    }
}
