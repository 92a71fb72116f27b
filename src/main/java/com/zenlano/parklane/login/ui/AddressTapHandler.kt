/*
 * Handles a tap on the address field by marking it valid, clearing its error text, asking for the
 * address dialog and dropping keyboard focus.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

class AddressTapHandler(
    private val focusManager: FocusManager,
    private val addressIsRegex: MutableState<Boolean>,
    private val addressErrorMsg: MutableState<String>,
    private val showAddressDialog: MutableState<Boolean>
) : (Offset) -> Unit {
    /**
     * The tap position is ignored, so every tap has the same effect.
     */
    override fun invoke(offset: Offset) {
        addressIsRegex.value = true
        addressErrorMsg.value = ""
        showAddressDialog.value = true
        focusManager.clearFocus()
    }
}
