/*
 * Tap callback that clears the birthday error state, raises the date dialog flag and drops focus.
 * The tap offset is ignored, so every tap acts the same.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

class BirthdayTapHandler(
    private val focusManager: FocusManager,
    private val birthdayIsRegex: MutableState<Boolean>,
    private val birthdayErrorMsg: MutableState<String>,
    private val showDateDialog: MutableState<Boolean>
) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        birthdayIsRegex.value = true
        birthdayErrorMsg.value = ""
        showDateDialog.value = true
        // Clearing focus comes after the three state writes.
        focusManager.clearFocus()
    }
}
