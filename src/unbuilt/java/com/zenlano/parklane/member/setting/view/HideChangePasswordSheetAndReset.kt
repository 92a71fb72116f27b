/*
 * Closes the change-password bottom sheet through the activity's setter, then resets the view
 * model's change-password state in the same call.
 */
package com.zenlano.parklane.member.setting.view

import androidx.compose.runtime.MutableState

class HideChangePasswordSheetAndReset(
    private val activity: SettingActivity,
    private val showChangePasswordBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        SettingActivity.setShowChangePasswordBottomSheet(showChangePasswordBottomSheet, false)
        activity.mViewModel.resetChangePasswordState()
    }
}
