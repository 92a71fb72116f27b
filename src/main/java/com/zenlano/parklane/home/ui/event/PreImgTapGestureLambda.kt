/*
 * Pointer-input handler: detectTapGestures keeps listening in the given scope and runs
 * preImgAction on every tap, ignoring the tap position.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class PreImgTapGestureLambda(
    private val preImgAction: () -> Unit
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures {
            preImgAction()
        }
    }
}
