/*
 * Confirm handler for the password field. It checks the current text with
 * Extension.checkPwdIsRegex, then either clears focus and passes the text to the transfer
 * callback, or shows an error. It shares pwdIsRegex with the change handler, the error constraints
 * and ApiErrorHandler.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.zenlano.parklane.R
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.ResourceUtil

class ConfirmPwdAction(
    private val focusManager: FocusManager,
    private val transferAction: (String) -> Unit,
    private val pwd: MutableState<String>,
    private val pwdIsRegex: MutableState<Boolean>,
    private val pwdErrorMsg: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        Extension.checkPwdIsRegex(pwd.value).apply {
            pwdIsRegex.value = isRegex

            if (pwdIsRegex.value) {
                focusManager.clearFocus()
                transferAction(pwd.value)
            } else {
                // Uses the generic password_error string when the check gives no message.
                pwdErrorMsg.value = errorMsg ?: ResourceUtil.getString(R.string.password_error)
            }
        }
    }
}
