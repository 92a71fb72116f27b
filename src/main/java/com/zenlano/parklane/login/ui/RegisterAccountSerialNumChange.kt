/*
 * Handles edits to the additional serial number text.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState

class RegisterAccountSerialNumChange constructor(private val additionalSerialNumIsRegex: MutableState<Boolean>, private val additionalSerialNumErrorMsg: MutableState<String>, private val additionalSerialNum: MutableState<String>): Function1<String, Unit> {
    override fun invoke(value: String) {
        // Each keystroke clears the error flag and message before the new text is stored, so an
        // error raised for earlier input disappears as soon as the user edits.
        additionalSerialNumIsRegex.value = true
        additionalSerialNumErrorMsg.value = ""
        additionalSerialNum.value = value
    }
}
