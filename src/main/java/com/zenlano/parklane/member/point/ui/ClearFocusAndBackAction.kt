/*
 * Back handler that clears focus first and runs the back callback later, on the main thread.
 */
package com.zenlano.parklane.member.point.ui

import android.os.Handler
import android.os.Looper
import androidx.compose.ui.focus.FocusManager

class ClearFocusAndBackAction(
    private val focusManager: FocusManager,
    private val backAction: () -> Unit
) : () -> Unit {

    override fun invoke() {
        focusManager.clearFocus()

        // The callback runs 200 ms after clearFocus, never within this same call.
        Handler(Looper.getMainLooper()).postDelayed(
            BackDelayRunnable(backAction),
            200L
        )
    }
}
