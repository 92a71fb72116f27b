/*
 * Sets the regex flag to true and clears the error message, then raises the show-address-dialog
 * flag in the shared states.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableState

class ShowAddressDialogAction(
    private val isRegex: MutableState<Boolean>,
    private val errorMsg: MutableState<String>,
    private val showAddressDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isRegex.value = true
        errorMsg.value = ""
        showAddressDialog.value = true
    }
}
