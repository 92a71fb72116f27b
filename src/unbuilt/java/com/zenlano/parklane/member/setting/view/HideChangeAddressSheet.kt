/*
 * Closes the change-address bottom sheet by passing its visibility state and false to the
 * activity's setter.
 */
package com.zenlano.parklane.member.setting.view

import androidx.compose.runtime.MutableState

class HideChangeAddressSheet(private val showChangeAddressBottomSheet: MutableState<Boolean>) : () -> Unit {
    override fun invoke() = SettingActivity.setShowChangeAddressBottomSheet(showChangeAddressBottomSheet, false)
}
