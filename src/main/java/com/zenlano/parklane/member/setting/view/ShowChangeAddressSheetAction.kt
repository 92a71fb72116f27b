/*
 * Opens the change-address bottom sheet by setting its visibility state to true.
 */
package com.zenlano.parklane.member.setting.view

import androidx.compose.runtime.MutableState

class ShowChangeAddressSheetAction(private val showChangeAddressBottomSheet: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showChangeAddressBottomSheet.value = true
    }
}
