/*
 * Keyboard action that ignores its KeyboardActionScope and only clears focus from the current
 * field.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class ClearFocusKeyboardAction(
    val focusManager: FocusManager
):(KeyboardActionScope)->Unit{
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}
