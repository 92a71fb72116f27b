/*
 * Clears the name error when the field gains focus, so the user can retype without the error
 * highlight.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class RegisterAccountNameFocusListener constructor(private val nameIsRegex: MutableState<Boolean>, private val nameErrorMsg: MutableState<String>): Function1<FocusState, Unit> {
    override fun invoke(focusState: FocusState) {
        // Focus changes that are not gains, such as losing focus, leave both states unchanged.
        if(focusState.isFocused) {
            if(!nameIsRegex.value) {
                nameIsRegex.value = true
                nameErrorMsg.value = ""
            }
        }
    }
}
