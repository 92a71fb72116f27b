/*
 * Passes the entered email unchanged to the settings activity's view model for the change.
 */
package com.zenlano.parklane.member.setting.view

internal class ChangeEmail(private val activity: SettingActivity) : (String) -> kotlin.Unit {
    override fun invoke(it: String) {
        activity.mViewModel.changeEmail(it)
    }
}
