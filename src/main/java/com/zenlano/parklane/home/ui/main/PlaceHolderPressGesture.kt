/*
 * This is the placeholder gesture hook. onPress fires as soon as a press begins, before release,
 * so gotoPoint also runs for a press that never becomes a tap.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

// Invoke gotoPoint on press
suspend fun PointerInputScope.detectPlaceHolderPress(gotoPoint: () -> Unit) {
    detectTapGestures(onPress = {
        gotoPoint()
    })
}
