/*
 * Shows the logout dialog by passing its visibility state and true to the activity's setter.
 */
package com.zenlano.parklane.member.setting.view

import androidx.compose.runtime.MutableState

class ShowLogoutDialog(private val showLogoutDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() = SettingActivity.setShowLogoutDialog(showLogoutDialog, true)
}
