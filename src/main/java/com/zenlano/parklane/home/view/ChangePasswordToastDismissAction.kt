package com.zenlano.parklane.home.view

import androidx.compose.runtime.MutableState

class ChangePasswordToastDismissAction(
    val homeActivity: HomeActivity,
    val showChangePasswordBottomSheet: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // Same as ChangePasswordCloseAction: hides the sheet and resets change-password state.
        showChangePasswordBottomSheet.value = false
        homeActivity.mViewModel.resetChangePasswordState()
    }
}
