package com.zenlano.parklane.login.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

/**
 * After entering the phone number, click on the Done button
 * */
class KeyboardDoneAction(
    private val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {
    override fun invoke(constrainAs: KeyboardActionScope) {
        // Only drops focus; unlike Next, Done neither validates nor submits the number.
        focusManager.clearFocus() // clear focus
    }
}
