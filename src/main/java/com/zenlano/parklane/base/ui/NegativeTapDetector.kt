/*
 * Suspending pointer-input helper that waits for taps and, on every tap, hides the shown state and
 * then runs the negative action.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend inline fun PointerInputScope.detectNegativeTap(
    noinline negativeAction: () -> Unit,
    showState: MutableState<Boolean>,
) {
    detectTapGestures(onTap = NegativeTapHandler(negativeAction, showState))
}
