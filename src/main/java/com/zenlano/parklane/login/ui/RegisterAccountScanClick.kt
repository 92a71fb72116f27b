/*
 * Runs when the scan icon is tapped.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState

class RegisterAccountScanClick constructor(private val scanCodeAction: () -> Unit, private val additionalSerialNumIsRegex: MutableState<Boolean>, private val additionalSerialNumErrorMsg: MutableState<String>): Function0<Unit> {
    override fun invoke() {
        // The error flag and message are cleared before scanCodeAction runs, so an old error is
        // not shown during or after the scan.
        additionalSerialNumIsRegex.value = true
        additionalSerialNumErrorMsg.value = ""
        scanCodeAction()
    }
}
