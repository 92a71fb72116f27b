/*
 * Pointer input block that detects taps in the given scope and passes each one to BackTapAction,
 * which calls backAction.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class BackTapGesture (private val backAction: () -> Unit) : suspend PointerInputScope.() -> Unit{
    override suspend fun invoke(p1: PointerInputScope) {
        p1.detectTapGestures(
            onTap = BackTapAction(backAction)
        )
    }
}
