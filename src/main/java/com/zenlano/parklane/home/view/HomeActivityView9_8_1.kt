package com.zenlano.parklane.home.view

import androidx.compose.runtime.MutableState

class HomeActivityView9_8_1(
    val homeActivity: HomeActivity,
    val showChangePasswordBottomSheet: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // Same as HomeActivityView9_7_1: hides the sheet and resets change-password state.
        showChangePasswordBottomSheet.value = false
        homeActivity.mViewModel.resetChangePasswordState()
    }
}
