/*
 * Handles choosing the "none" gender option: it marks gender valid, clears its error text, stores
 * GenderType.None in the shared state and removes focus from whichever field held it.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.zenlano.parklane.login.state.GenderType

class RegisterAccountGenderNoneClick(
    private val focusManager: FocusManager,
    private val genderIsRegex: MutableState<Boolean>,
    private val genderErrorMsg: MutableState<String>,
    private val gender : MutableState<GenderType?>
) : () -> Unit {
    override fun invoke() {
        genderIsRegex.value = true
        genderErrorMsg.value = ""
        gender.value = GenderType.None
        focusManager.clearFocus()
    }
}
