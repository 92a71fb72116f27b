/*
 * A keyboard action for Done that first sets the shared focus flag to false, then has the focus
 * manager clear the current focus.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

class ClearFocusOnDoneAction(
    private val focusManager: FocusManager,
    private val isFocus: MutableState<Boolean>
) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActions: KeyboardActionScope) {
        isFocus.value = false
        focusManager.clearFocus()
    }
}
