/*
 * Runs gotoPoint on every pointer press, before any tap completes or is cancelled.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectGotoPointTap(
    gotoPoint: () -> Unit
) {
    detectTapGestures(
        onPress = { gotoPoint() }
    )
}
