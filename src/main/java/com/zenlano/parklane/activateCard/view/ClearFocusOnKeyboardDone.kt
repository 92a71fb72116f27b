/*
 * Keyboard-action callback that only clears the current focus. It ignores the KeyboardActionScope
 * it receives, so it never runs the default IME action.
 */
package com.zenlano.parklane.activateCard.view

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class ClearFocusOnKeyboardDone(private val focusManager: FocusManager) : (KeyboardActionScope) -> Unit {
	override fun invoke(@Suppress("UNUSED_PARAMETER") keyboardActionScope: KeyboardActionScope) {
		focusManager.clearFocus()
	}
}
