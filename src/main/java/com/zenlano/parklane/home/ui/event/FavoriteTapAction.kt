/*
 * Tap handler that ignores the tap Offset and calls the favorite-change callback.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.geometry.Offset

class FavoriteTapAction(private val onFavoriteChanged: () -> Unit) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onFavoriteChanged.invoke()
    }
}
