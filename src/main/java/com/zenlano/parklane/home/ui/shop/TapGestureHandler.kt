/*
 * Calls the given action on each press detected in the pointer input scope, at press-down rather
 * than after a completed tap.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class TapGestureHandler(private val nextActivityImgAction: () -> Unit) {
    suspend operator fun invoke(scope: PointerInputScope) = scope.detectTapGestures(
        onPress = {
            nextActivityImgAction()
        }
    )
}
