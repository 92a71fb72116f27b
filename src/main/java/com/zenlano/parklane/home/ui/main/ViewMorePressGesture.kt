/*
 * This is the view-more gesture hook. onPress fires when a press begins, before release, so a
 * press that never becomes a tap still runs the action.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

// Invoke viewMoreAction on press
suspend fun PointerInputScope.detectViewMorePress(viewMoreAction: () -> Unit) {
    detectTapGestures(onPress = {
        viewMoreAction()
    })
}
