/*
 * Listens for taps in a pointer input scope and runs the back action on each one until the scope
 * is cancelled.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectBackTap(backAction: () -> Unit) {
    detectTapGestures(onTap = TapBackHandler(backAction))
}
