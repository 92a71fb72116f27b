/*
 * Shows the sign-up confirmation bottom sheet only while a session is selected. It reads the
 * activity name, the selected session and the current count from shared state. The sheet's confirm
 * action passes the activity id and count to the view model's signUpActivitySession.
 */
package com.zenlano.parklane.event.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.zenlano.parklane.api.model.result.ActivitySignUpFormInfo
import com.zenlano.parklane.api.model.result.SessionInfo
import com.zenlano.parklane.event.ui.SignUpConfirmBottomSheet

internal class SignUpConfirmContent(
	private val selectedSession: MutableState<SessionInfo?>,
	private val activityInfo: ActivitySignUpFormInfo,
	private val activity: EventSignUpActivity,
	private val signUpCount: MutableIntState,
) {
	@Composable
	operator fun invoke() {
		// Reading the state into a local lets the null check smart-cast it; with no selection
		// nothing is drawn.
		val session = selectedSession.value
		if (session != null) {
			SignUpConfirmBottomSheet(
				activityName = activityInfo.activityName,
				sessionInfo = session,
				signUpCount = signUpCount.intValue,
				signUpConfirmAction = { activityId, activityCount ->
					activity.mViewModel.signUpActivitySession(activityId, activityCount)
				},
			)
		}
	}
}
