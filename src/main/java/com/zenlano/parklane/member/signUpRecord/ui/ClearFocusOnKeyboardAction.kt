/*
 * Builds a keyboard action handler that clears focus through the given focus manager.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

fun ClearFocusOnKeyboardAction(
    focusManager: FocusManager
): KeyboardActionScope.() -> Unit = {
    focusManager.clearFocus()
}
