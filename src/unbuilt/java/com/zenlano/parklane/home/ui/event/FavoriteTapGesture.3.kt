/*
 * Waits for taps in this pointer input scope and calls onFavoriteClick for each one, discarding
 * the tap offset.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectFavoriteTap(
    onFavoriteClick: () -> Unit
) {
    detectTapGestures(onTap = FavoriteClickOffsetHandler(onFavoriteClick))
}
