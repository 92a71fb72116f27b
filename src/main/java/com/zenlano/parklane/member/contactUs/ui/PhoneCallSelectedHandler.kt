/*
 * Stores a picked phone number in phoneCallValue, then raises the flag that shows the call dialog.
 */
package com.zenlano.parklane.member.contactUs.ui

import androidx.compose.runtime.MutableState

class PhoneCallSelectedHandler(
    private val phoneCallValue: MutableState<String>,
    private val showPhoneCallDialog: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(it: String) {
        phoneCallValue.value = it
        showPhoneCallDialog.value = true
    }
}
