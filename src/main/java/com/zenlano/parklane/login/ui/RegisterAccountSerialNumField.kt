/*
 * Draws the additional serial number input with a trailing scan icon and connects its callbacks to
 * MutableState objects that the caller owns. The text, the error flag and the error message all
 * live in those shared states. Because invoke reads them during composition, the field recomposes
 * whenever they change. Typing is handled by RegisterAccountSerialNumChange and tapping the icon
 * by RegisterAccountScanClick, and both clear the error before they act.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import com.zenlano.parklane.base.ui.ParklaneInputTextField

class RegisterAccountSerialNumField {
    private val scanCodeAction: () -> Unit
    private val additionalSerialNum: MutableState<String>
    private val additionalSerialNumIsRegex: MutableState<Boolean>
    private val additionalSerialNumErrorMsg: MutableState<String>

    constructor(scanCodeAction: () -> Unit, additionalSerialNum: MutableState<String>, additionalSerialNumIsRegex: MutableState<Boolean>, additionalSerialNumErrorMsg: MutableState<String>) {
        this.scanCodeAction = scanCodeAction
        this.additionalSerialNum = additionalSerialNum
        this.additionalSerialNumIsRegex = additionalSerialNumIsRegex
        this.additionalSerialNumErrorMsg = additionalSerialNumErrorMsg
    }

    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // isError is the inverse of the validity flag. The scan handler is remembered with
        // scanCodeAction as its key, so it is rebuilt when a new action is passed. The change
        // handler is remembered without keys, so it keeps the states it captured on the first
        // composition.
        ParklaneInputTextField(value = additionalSerialNum.value, hint = stringResource(com.zenlano.parklane.R.string.has_additional_serial_num_hint), trailingIconRes = com.zenlano.parklane.R.drawable.icon_24_scan, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done), isError = !additionalSerialNumIsRegex.value, onTrailingIconClick = remember(scanCodeAction) { RegisterAccountScanClick(scanCodeAction, additionalSerialNumIsRegex, additionalSerialNumErrorMsg) }, onValueChange = remember { RegisterAccountSerialNumChange(additionalSerialNumIsRegex, additionalSerialNumErrorMsg, additionalSerialNum) }, modifier = Modifier.fillMaxWidth())
    }
}
