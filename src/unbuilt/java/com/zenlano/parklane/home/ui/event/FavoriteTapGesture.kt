/*
 * Pointer input block that detects taps in the given scope and routes each one to
 * FavoriteTapAction, which calls onFavoriteChanged.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class FavoriteTapGesture(private val onFavoriteChanged: () -> Unit) : suspend PointerInputScope.() -> Unit {
    override suspend fun invoke(p1: PointerInputScope) {
        p1.detectTapGestures(
            onTap = FavoriteTapAction(onFavoriteChanged)
        )
    }
}
