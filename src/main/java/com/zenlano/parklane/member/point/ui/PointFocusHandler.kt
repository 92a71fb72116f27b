/*
 * Focus callback that, when the field gains focus, sets pointIsRegex to true and empties
 * pointErrorMsg; losing focus changes nothing.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class PointFocusHandler(
    private val pointIsRegex: MutableState<Boolean>,
    private val pointErrorMsg: MutableState<String>
) : (FocusState) -> Unit {
    
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) {
            pointIsRegex.value = true
            pointErrorMsg.value = ""
        }
    }
}
