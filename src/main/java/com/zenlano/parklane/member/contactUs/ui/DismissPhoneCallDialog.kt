/*
 * Closes the phone call dialog by setting its shared visibility flag to false.
 */
package com.zenlano.parklane.member.contactUs.ui

import androidx.compose.runtime.MutableState

class DismissPhoneCallDialog(
    private val showPhoneCallDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showPhoneCallDialog.value = false
    }
}
