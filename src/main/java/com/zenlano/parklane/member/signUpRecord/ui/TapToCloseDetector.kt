/*
 * Suspends inside a pointer input block, running closeAction through TapCloseHandler on each tap
 * within the element.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectTapToClose(
    closeAction: () -> Unit
) {
    detectTapGestures(onTap = TapCloseHandler(closeAction))
}
