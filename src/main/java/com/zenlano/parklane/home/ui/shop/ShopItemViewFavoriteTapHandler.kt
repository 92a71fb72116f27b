/*
 * Wraps the favorite callback as an Offset tap handler, discarding the tap position.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.geometry.Offset

internal class ShopItemViewFavoriteTapHandler(private val onFavoriteClicked: () -> Unit) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onFavoriteClicked()
    }
}
