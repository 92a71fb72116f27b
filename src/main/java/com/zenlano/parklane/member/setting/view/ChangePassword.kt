/*
 * Submits a password change through the settings activity's view model.
 */
package com.zenlano.parklane.member.setting.view

class ChangePassword(private val activity: SettingActivity) : (String, String, String) -> Unit {
    override fun invoke(originPwd: String, newPwd: String, checkPwd: String) {
        // Resets the change-password state before each new request is made.
        activity.mViewModel.resetChangePasswordState()
        activity.mViewModel.changePassword(originPwd, newPwd, checkPwd)
    }
}
