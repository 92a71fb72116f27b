/*
 * Calls the given cancel action on every single tap detected within this pointer input area.
 */
package com.zenlano.parklane.member.scan.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectScanCodeTaps(
    cancelAction: () -> Unit
) {
    detectTapGestures(
        onTap = { cancelAction() }
    )
}
