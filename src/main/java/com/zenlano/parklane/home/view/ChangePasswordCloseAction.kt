/*
 * Hides the change-password bottom sheet by setting its shared flag to false, then resets the view
 * model's change-password state.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.MutableState

class ChangePasswordCloseAction(
    val homeActivity: HomeActivity,
    val showChangePasswordBottomSheet: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showChangePasswordBottomSheet.value = false
        homeActivity.mViewModel.resetChangePasswordState()
    }
}
