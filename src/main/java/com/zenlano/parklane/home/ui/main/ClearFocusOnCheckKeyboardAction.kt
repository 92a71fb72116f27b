package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

// 비밀번호 확인 필드 포커스 해제 키보드 제어 로직 추상화
class ClearFocusOnCheckKeyboardAction(private val focusManager: FocusManager) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}
