/*
 * Hides the logout dialog first, then asks the activity's view model to log out.
 */
package com.zenlano.parklane.member.setting.view

import androidx.compose.runtime.MutableState

class LogoutAndHideDialog(
    private val activity: SettingActivity,
    private val showLogoutDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        SettingActivity.setShowLogoutDialog(showLogoutDialog, false)
        activity.mViewModel.logout()
    }
}
