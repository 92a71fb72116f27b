/*
 * Runs the supplied action as soon as a press is detected, before any tap completes.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal class TapNextImageGesture(
    private val nextImgAction: () -> Unit
) {
    suspend fun detect(scope: PointerInputScope){
        scope.detectTapGestures(onPress = { nextImgAction() })
    }
}
