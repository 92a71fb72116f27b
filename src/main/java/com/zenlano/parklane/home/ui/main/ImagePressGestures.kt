/*
 * Calls the given action as soon as each press begins in this pointer scope, without waiting for
 * release.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectImagePress(preImgAction: () -> Unit) {
    detectTapGestures(
        onPress = {
            preImgAction.invoke()
        }
    )
}
