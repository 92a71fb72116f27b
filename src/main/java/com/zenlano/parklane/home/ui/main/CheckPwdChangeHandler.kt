/*
 * Text-change callback for the confirm field: each edit resets its regex flag to true, then stores
 * the new text.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.runtime.MutableState

// 비밀번호 확인 변경 처리 로직 추상화
class CheckPwdChangeHandler(
    private val checkPwdIsRegex: MutableState<Boolean>,
    private val checkPwd: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        checkPwdIsRegex.value = true
        checkPwd.value = value
    }
}
