/*
 * Runs as a coroutine effect that reacts to a session check-in result. When a result is present,
 * it resets the UI state to None, hides the confirm bottom sheet, opens CheckInResultActivity with
 * that result through the launcher, and plays a right slide-in. A null result does nothing, so the
 * effect can run before any check-in finishes.
 */
package com.zenlano.parklane.member.signUpRecord.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.State
import com.zenlano.parklane.api.model.result.SessionCheckInResult
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.CoroutineScope

internal class SignUpRecordInfoActivityView4Action(private val checkInResult: State<SessionCheckInResult?>, private val activity: SignUpRecordInfoActivity, private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = checkInResult.value
        if(result !=null){
            activity.mViewModel.setUiState(ScreenState.None)
            activity.mViewModel.setShowConfirmBottomSheet(false)
            launcher.launch(CheckInResultActivity.getIntent(activity, result))
            activity.slideInRight(false)
        }
    }
}
