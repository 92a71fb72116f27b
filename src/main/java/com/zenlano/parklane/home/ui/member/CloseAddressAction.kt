/*
 * Closes the address dialog by clearing its shared visibility flag, then runs the caller's close
 * callback.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableState

class CloseAddressAction(
    private val closeAction: () -> Unit,
    private val showAddressDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showAddressDialog.value = false
        closeAction()
    }
}
