/*
 * Pointer-input helper that waits for taps and sets the shared tooltip flag through
 * TapShowTooltipHandler; detect suspends while it listens for taps.
 */
package com.zenlano.parklane.member.scan.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

class TooltipTapDetector(private val showTooltips: MutableState<Boolean>) {
    suspend fun PointerInputScope.detect() {
        detectTapGestures(onTap = TapShowTooltipHandler(showTooltips))
    }
}
