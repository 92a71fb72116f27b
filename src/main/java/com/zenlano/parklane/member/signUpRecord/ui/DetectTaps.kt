/*
 * Listens for tap gestures and runs the given callback on each tap.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectTaps(gotoActivityInfo: () -> Unit) {
    detectTapGestures(onTap = TapCallback(gotoActivityInfo))
}
