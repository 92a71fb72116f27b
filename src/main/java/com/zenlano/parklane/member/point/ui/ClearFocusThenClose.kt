/*
 * Clears focus at once, then schedules the close action on the main thread after a delay.
 */
package com.zenlano.parklane.member.point.ui

import android.os.Handler
import android.os.Looper
import androidx.compose.ui.focus.FocusManager

class ClearFocusThenClose(
    private val focusManager: FocusManager,
    private val closeAction: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        // Each call posts its own close 200 ms later, and nothing cancels earlier posts.
        Handler(Looper.getMainLooper())
            .postDelayed(DelayedClose(closeAction), 200)
    }
}
