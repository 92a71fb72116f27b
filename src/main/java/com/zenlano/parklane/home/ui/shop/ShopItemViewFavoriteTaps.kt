/*
 * Suspends while it detects taps, calling onFavoriteClicked once per tap. Only onTap is passed, so
 * long presses and double taps trigger nothing.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectFavoriteTaps(
    onFavoriteClicked: () -> Unit
) {
    detectTapGestures(onTap = ShopItemViewFavoriteTapHandler(onFavoriteClicked))
}
