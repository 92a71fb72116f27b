/*
 * String callback that stores each new value in transferPhone exactly as received.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.runtime.MutableState

class TransferPhoneChangeHandler(
    private val transferPhone: MutableState<String>
) : (String) -> Unit {
    
    override fun invoke(newValue: String) {
        transferPhone.value = newValue
    }
}
