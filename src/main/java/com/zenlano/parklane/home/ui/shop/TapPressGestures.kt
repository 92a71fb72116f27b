/*
 * Pointer-input handler that calls preActivityImgAction as soon as each press on the element
 * begins, before any tap is recognised.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class TapPressGestures (private val preActivityImgAction: () -> Unit) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(pointerInputScope: PointerInputScope) {
        pointerInputScope.detectTapGestures(onPress = {
            preActivityImgAction()
        })
    }
}
