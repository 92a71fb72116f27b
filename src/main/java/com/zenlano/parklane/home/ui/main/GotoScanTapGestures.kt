/*
 * A pointer-input block that runs detectTapGestures with only onPress set, so each press calls
 * gotoScan through GotoScanPressAction.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class GotoScanTapGestures(
    private val gotoScan: () -> Unit
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(it: PointerInputScope) {
        it.detectTapGestures(onPress = GotoScanPressAction(gotoScan))
    }
}
