/*
 * Opens the change-password bottom sheet by passing its visibility state and true to the
 * activity's setter.
 */
package com.zenlano.parklane.member.setting.view

import androidx.compose.runtime.MutableState

class ShowChangePasswordSheet(private val showChangePasswordBottomSheet: MutableState<Boolean>) : () -> Unit {
    override fun invoke() = SettingActivity.setShowChangePasswordBottomSheet(showChangePasswordBottomSheet, true)
}
