/*
 * Validates the two password fields in three stages and either submits them or writes per-field
 * validity flags and error messages into the shared states. It checks for blank input first, then
 * that both values are equal, then runs Extension.checkPwdIsRegex on each value. registerAction
 * runs only when both values are non-blank, equal and pass that check.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.zenlano.parklane.R
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.ResourceUtil

class SubmitPasswordAction(
    private val focusManager: FocusManager,
    private val registerAction: (String, String) -> Unit,
    private val pwdState: MutableState<String>,
    private val checkPwdState: MutableState<String>,
    private val checkPwdIsRegexState: MutableState<Boolean>,
    private val checkErrorMsgState: MutableState<String>,
    private val pwdIsRegexState: MutableState<Boolean>,
    private val pwdErrorMsgState: MutableState<String>
) : (() -> Unit) {
    override fun invoke() {
        // 验证密码是否为空
        if (pwdState.value.isBlank() || checkPwdState.value.isBlank()) {
            if (pwdState.value.isBlank()) {
                pwdErrorMsgState.value =
                    ResourceUtil.getString(R.string.can_not_blank)
            }
            // The flag follows blankness, so a non-blank password gets true here while any earlier
            // error message on it is left in place.
            pwdIsRegexState.value = pwdState.value.isNotBlank()
            if (checkPwdState.value.isBlank()) {
                checkErrorMsgState.value =
                    ResourceUtil.getString(R.string.can_not_blank)
            }
            checkPwdIsRegexState.value = checkPwdState.value.isNotBlank()
        } else {
            val pwdResult = Extension.checkPwdIsRegex(pwdState.value)
            val checkPwdResult = Extension.checkPwdIsRegex(checkPwdState.value)
            // The format results are computed before this test but only read when the values
            // match; for "abc1" against "abd1", only the confirm field is flagged.
            if (pwdState.value != checkPwdState.value) {
                checkPwdIsRegexState.value = false
                checkErrorMsgState.value = ResourceUtil.getString(R.string.check_password_not_same)
            } else {
                if (pwdResult.isRegex && checkPwdResult.isRegex) {
                    // 隐藏光标
                    focusManager.clearFocus()
                    // Focus is cleared first, then both values, already known to be equal, are
                    // passed to registerAction.
                    registerAction(pwdState.value, checkPwdState.value)
                } else {
                    pwdIsRegexState.value = pwdResult.isRegex
                    // Both fields get a message even when only one fails; a null errorMsg falls
                    // back to the generic error_format string.
                    pwdErrorMsgState.value =
                        pwdResult.errorMsg ?: ResourceUtil.getString(R.string.error_format)
                    checkPwdIsRegexState.value = checkPwdResult.isRegex
                    checkErrorMsgState.value =
                        checkPwdResult.errorMsg ?: ResourceUtil.getString(R.string.error_format)
                }
            }
        }
    }
}
