/*
 * Touch listener that clears Compose focus on press and move events and returns false every time,
 * so the touch is reported as not consumed.
 */
package com.zenlano.parklane.home.ui.shop

import android.view.MotionEvent
import androidx.compose.ui.focus.FocusManager

class SearchTouchFocusListener(private val focusManager: FocusManager) : (MotionEvent) -> Boolean {
    override fun invoke(motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                focusManager.clearFocus()
            }
            MotionEvent.ACTION_MOVE -> {
                focusManager.clearFocus()
            }
        }
        return false
    }
}
