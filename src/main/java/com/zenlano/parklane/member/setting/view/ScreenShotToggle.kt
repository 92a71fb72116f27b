/*
 * Saves the screenshot flag in the view model, then applies the same flag to the activity.
 */
package com.zenlano.parklane.member.setting.view

internal class ScreenShotToggle(private val activity: SettingActivity) : Function1<Boolean, kotlin.Unit> {
    override fun invoke(it: Boolean) {
        activity.mViewModel.setAllowScreenShot(it)
        activity.setScreenShotPermission(it)
    }
}
