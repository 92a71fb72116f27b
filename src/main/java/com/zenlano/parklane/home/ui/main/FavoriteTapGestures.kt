/*
 * Handles taps in this pointer input scope and calls the callback once per completed tap.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectFavoriteTap(onFavoriteClicked: () -> Unit) {
    detectTapGestures(
        onTap = {
            onFavoriteClicked.invoke()
        }
    )
}
