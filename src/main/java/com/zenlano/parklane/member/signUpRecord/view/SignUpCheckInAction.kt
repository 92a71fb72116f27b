/*
 * Handles check-in. With a sign-up quantity of exactly 1, it checks the session in directly by
 * sign-up id with a quantity of 1. Otherwise it validates the entered write-off code through the
 * view model.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.zenlano.parklane.api.model.result.SignUpRecordInfo

internal class SignUpCheckInAction(private val focusManager: FocusManager, private val info: SignUpRecordInfo, private val activity: SignUpRecordInfoActivity, private val writeOffCode: MutableState<String>) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        // For example, a quantity of 3 sends the current write-off code to checkWriteOffCode, even
        // when it is empty.
        if (info.signUpQuantity == 1)
            activity.mViewModel.activitySessionCheckIn(
                info.signUpId,
                1
            )
        else
            activity.mViewModel.checkWriteOffCode(writeOffCode.value)
    }
}
