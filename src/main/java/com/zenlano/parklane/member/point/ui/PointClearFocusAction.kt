/*
 * Keyboard action that clears focus through the given FocusManager and ignores the action scope it
 * receives.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class PointClearFocusAction(
    private val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {
    
    override fun invoke(keyboardActions: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}
