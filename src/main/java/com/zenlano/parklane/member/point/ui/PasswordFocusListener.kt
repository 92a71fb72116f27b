/*
 * Focus callback that, on gaining focus, sets pwdIsRegex to true and empties pwdErrorMsg,
 * resetting the password error state. Losing focus changes nothing.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class PasswordFocusListener(
    private val pwdIsRegex: MutableState<Boolean>,
    private val pwdErrorMsg: MutableState<String>,
) : (FocusState) -> Unit {

    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) {
            pwdIsRegex.value = true
            pwdErrorMsg.value = ""
        }
    }
}
