/*
 * Submit callback: validates the email, then either stores an error in isRegex and errorMsg or
 * clears focus and passes the email to positiveAction.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import com.zenlano.parklane.R
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.ResourceUtil

private class ChangeEmailBottomSheetSubmit(
    private val focusManager: FocusManager,
    private val positiveAction: (String) -> Unit,
    private val email: MutableState<String>,
    private val isRegex: MutableState<Boolean>,
    private val errorMsg: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        val result = Extension.checkEmailIsRegex(email.value)

        if (email.value.isBlank() || !result.isRegex) {
            isRegex.value = false

            // Blank text wins: an email such as "  " gets can_not_blank, and the pattern result is
            // never read.
            errorMsg.value = if (email.value.isBlank()) {
                ResourceUtil.getString(R.string.can_not_blank)
            } else if (!result.isRegex) {
                // Prefers the validator's own message, falling back to error_format when it is
                // null.
                result.errorMsg ?: ResourceUtil.getString(R.string.error_format)

            } else {
                ResourceUtil.getString(R.string.error_format)
            }

        } else {
            focusManager.clearFocus()
            positiveAction(email.value)
        }
    }
}
