/*
 * Focus callback that, when the field gains focus, sets phoneIsRegex to true and empties
 * phoneErrorMsg; losing focus changes nothing.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class PhoneFocusHandler(
    private val phoneIsRegex: MutableState<Boolean>,
    private val phoneErrorMsg: MutableState<String>
) : (FocusState) -> Unit {
    
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) {
            phoneIsRegex.value = true
            phoneErrorMsg.value = ""
        }
    }
}
