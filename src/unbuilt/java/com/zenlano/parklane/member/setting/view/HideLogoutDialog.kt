/*
 * Hides the logout dialog by passing its visibility state and false to the activity's setter.
 */
package com.zenlano.parklane.member.setting.view

import androidx.compose.runtime.MutableState

class HideLogoutDialog(private val showLogoutDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() = SettingActivity.setShowLogoutDialog(showLogoutDialog, false)
}
