/*
 * Keyboard action handler that ignores its scope and clears focus through the supplied
 * FocusManager whenever the action fires.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class KeyboardDoneAction(private val focusManager: FocusManager) : (KeyboardActionScope) -> Unit {

    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}
