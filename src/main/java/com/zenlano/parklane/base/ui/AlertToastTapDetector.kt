/*
 * Turns taps into a callback: invoking it inside a pointer-input scope suspends while listening
 * and calls onTextClicked once per tap.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Detects taps and forwards them to [onTextClicked].
 */
class AlertToastTapDetector(
    private val onTextClicked: () -> Unit
) {
    suspend operator fun invoke(pointerInputScope: PointerInputScope) {
        pointerInputScope.detectTapGestures(
            onTap = { onTextClicked() }
        )
    }
}
