/*
 * Text-change callback for the new-password field: every edit sets its regex flag back to true
 * before storing the text.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.runtime.MutableState

// 새 비밀번호 변경 처리 로직 추상화
class NewPwdChangeHandler(
    private val newPwdIsRegex: MutableState<Boolean>,
    private val newPwd: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        newPwdIsRegex.value = true
        newPwd.value = value
    }
}
