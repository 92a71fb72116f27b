/*
 * Closes the change-address bottom sheet through the activity's setter, then asks the view model
 * to load the customer information again.
 */
package com.zenlano.parklane.member.setting.view

import androidx.compose.runtime.MutableState

class HideChangeAddressSheetAndRefresh(
    private val activity: SettingActivity,
    private val showChangeAddressBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        SettingActivity.setShowChangeAddressBottomSheet(showChangeAddressBottomSheet, false)
        activity.mViewModel.getCustomerInfo()
    }
}
