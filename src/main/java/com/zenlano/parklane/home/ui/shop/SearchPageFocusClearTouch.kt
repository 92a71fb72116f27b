/*
 * Touch handler for pointerInteropFilter that clears Compose focus whenever a touch goes down or
 * moves, so tapping or scrolling the list drops focus.
 */
package com.zenlano.parklane.home.ui.shop

import android.view.MotionEvent
import androidx.compose.ui.focus.FocusManager

class SearchPageFocusClearTouch(private val focusManager: FocusManager) :
    (MotionEvent) -> Boolean {
    override fun invoke(motionEvent: MotionEvent): Boolean {
        // Other actions, such as ACTION_UP, fall through without changing focus.
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                focusManager.clearFocus()
            }

            MotionEvent.ACTION_MOVE -> {
                focusManager.clearFocus()
            }
        }
        // Not consumed, so the touch still reaches the list.
        return false
    }
}
