/*
 * Closes the change-email bottom sheet through the activity's setter, then asks the view model to
 * load the customer information again.
 */
package com.zenlano.parklane.member.setting.view

import androidx.compose.runtime.MutableState

internal class HideChangeEmailSheetAndRefresh(
    private val activity: SettingActivity,
    private val showChangeEmailBottomSheet: MutableState<Boolean>
) : () -> kotlin.Unit {
    override fun invoke() {
        SettingActivity.setShowChangeEmailBottomSheet(showChangeEmailBottomSheet, false)
        activity.mViewModel.getCustomerInfo()
    }
}
