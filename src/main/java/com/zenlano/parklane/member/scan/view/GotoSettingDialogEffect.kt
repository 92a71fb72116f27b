/*
 * Sets the go-to-settings dialog flag when camera permission is not granted (false or still
 * unknown) and the dialog is not already showing.
 */
package com.zenlano.parklane.member.scan.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

suspend fun gotoSettingDialogEffect(
    allowCamera: State<Boolean?>,
    showGotoSettingDialog: MutableState<Boolean>,
) {
    if (allowCamera.value != true && !showGotoSettingDialog.value) {
        showGotoSettingDialog.value = true
    }
}
