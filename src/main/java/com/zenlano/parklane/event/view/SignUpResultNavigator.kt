/*
 * Opens the sign-up result screen through the given activity result launcher, passing along the
 * current sign-up result held in state.
 */
package com.zenlano.parklane.event.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.State
import com.zenlano.parklane.api.model.result.ActivitySignUpResult

class SignUpResultNavigator(
    private val signUpResult: State<ActivitySignUpResult?>,
    private val activity: EventSignUpActivity,
    private val gotoSignUpResult: ManagedActivityResultLauncher<Intent, ActivityResult>
) {

    fun navigate() {
        // While the state holds null, navigate launches nothing, so it only has an effect once a
        // result is present.
        signUpResult.value?.let {
            gotoSignUpResult.launch(EventSignUpResultActivity.getStartIntent(activity, it))
        }
    }

}
