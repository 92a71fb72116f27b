/*
 * Pointer-input handler: detectTapGestures keeps listening in the given scope and runs
 * onFavoriteClicked on every tap, ignoring the tap position.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class FavoriteTapGestureLambda(
    private val onFavoriteClicked: () -> Unit
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures {
            onFavoriteClicked()
        }
    }
}
