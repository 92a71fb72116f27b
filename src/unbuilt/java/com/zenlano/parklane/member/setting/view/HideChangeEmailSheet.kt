/*
 * Closes the change-email bottom sheet by passing its visibility state and false to the activity's
 * setter.
 */
package com.zenlano.parklane.member.setting.view

import androidx.compose.runtime.MutableState

class HideChangeEmailSheet(private val showChangeEmailBottomSheet: MutableState<Boolean>) : () -> Unit {
    override fun invoke() = SettingActivity.setShowChangeEmailBottomSheet(showChangeEmailBottomSheet, false)
}
