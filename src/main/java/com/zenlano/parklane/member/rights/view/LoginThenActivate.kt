/*
 * Works as a click handler for card activation. For a logged-in user it builds the activation
 * intent, launches it through the result launcher and then calls the activity's bottom slide-in.
 * Otherwise it sets the flag that shows the login-required dialog.
 */
package com.zenlano.parklane.member.rights.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zenlano.parklane.activateCard.view.ActivateCardActivity

class LoginThenActivate(
    private val activity: MemberRightsActivity,
    private val isLogin: State<Boolean>,
    private val activate: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val showNeedLoginDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Login status is read at the moment of the click.
        if (isLogin.value) {
            val intent = ActivateCardActivity.getIntent(activity)
            activate.run {
                launch(intent)
                activity.slideInBottom(false)
            }
        } else {
            showNeedLoginDialog.value = true
        }
    }
}
