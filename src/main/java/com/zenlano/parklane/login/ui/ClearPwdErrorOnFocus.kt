/*
 * Focus-change callback that marks the password as valid and empties its error text, whatever the
 * new FocusState is.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class ClearPwdErrorOnFocus(
    private val pwdIsRegexState: MutableState<Boolean>,
    private val pwdErrorMsgState: MutableState<String>
) : ((FocusState) -> Unit) {
    override fun invoke(it: FocusState) {
        pwdIsRegexState.value = true
        pwdErrorMsgState.value = ""
    }
}
