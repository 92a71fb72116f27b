/*
 * Keyboard action callback that clears focus from whichever element holds it, ignoring the
 * KeyboardActionScope it receives.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

// 포커스를 해제시키는 키보드 제어 로직 추상화
class ClearFocusOnKeyboardAction(private val focusManager: FocusManager) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}
