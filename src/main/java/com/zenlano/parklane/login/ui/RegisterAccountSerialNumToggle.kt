/*
 * Shows or hides the additional serial number field according to the checkbox value. Any invalid
 * flag is cleared first, so the field reappears without an error highlight.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState

class RegisterAccountSerialNumToggle constructor(private val additionalSerialNumIsRegex: MutableState<Boolean>, private val hasAdditionalSerialNum: MutableState<Boolean>): Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        // Reset the validation state before showing or hiding the field
        if(!additionalSerialNumIsRegex.value) {
            additionalSerialNumIsRegex.value = true
        }
        // Setting the visibility flag last means the field is never shown while it is still marked
        // invalid.
        hasAdditionalSerialNum.value = checked
    }
}
