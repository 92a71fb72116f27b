/*
 * Keyboard-action handler that clears the current focus when the Done action fires; the action
 * scope is ignored.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal class ClearFocusOnDone(
    private val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {
    override fun invoke(actionScope: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}
