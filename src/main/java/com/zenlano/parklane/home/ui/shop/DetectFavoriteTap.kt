/*
 * Suspending pointer-input helper that runs the favorite callback on each tap detected in the
 * modifier's area.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun PointerInputScope.detectFavoriteTap(onActivityFavoriteClicked: Function0<Unit>) {
    detectTapGestures(onTap = FavoriteTapHandler(onActivityFavoriteClicked))
}
