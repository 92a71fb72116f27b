/*
 * Closes the change-password bottom sheet, resets the view model's change-password state, and then
 * asks the view model to load the customer information again.
 */
package com.zenlano.parklane.member.setting.view

import androidx.compose.runtime.MutableState

class HideChangePasswordSheetResetAndRefresh(
    private val activity: SettingActivity,
    private val showChangePasswordBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        SettingActivity.setShowChangePasswordBottomSheet(showChangePasswordBottomSheet, false)
        activity.mViewModel.resetChangePasswordState()
        activity.mViewModel.getCustomerInfo()
    }
}
