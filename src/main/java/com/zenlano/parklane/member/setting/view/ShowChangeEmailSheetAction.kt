/*
 * Opens the change-email bottom sheet by setting its visibility state to true.
 */
package com.zenlano.parklane.member.setting.view

import androidx.compose.runtime.MutableState

class ShowChangeEmailSheetAction(private val showChangeEmailBottomSheet: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showChangeEmailBottomSheet.value = true
    }
}
