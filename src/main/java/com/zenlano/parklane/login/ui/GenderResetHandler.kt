/*
 * No-argument callback that clears the gender error state, sets the selection to GenderType.Male
 * and removes focus.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.zenlano.parklane.login.state.GenderType

class GenderResetHandler(
    private val focusManager: FocusManager,
    private val genderIsRegex: MutableState<Boolean>,
    private val genderErrorMsg: MutableState<String>,
    private val gender: MutableState<GenderType?>
) : Function0<Unit> {
    override fun invoke() {
        genderIsRegex.value = true
        genderErrorMsg.value = ""
        // This writes Male whatever the previous value was, including null.
        gender.value = GenderType.Male
        focusManager.clearFocus()
    }
}
