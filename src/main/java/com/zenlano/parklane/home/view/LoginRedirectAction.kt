/*
 * Opens the login screen through a result launcher, so the caller's result callback runs when it
 * returns, then calls the activity's slideInBottom with false.
 */
package com.zenlano.parklane.home.view

import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

import com.zenlano.parklane.login.view.LoginActivity

class LoginRedirectAction(
    private val gotoLogin: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val activity: HomeActivity,
) : () -> Unit {
    override fun invoke() {
        gotoLogin.launch(LoginActivity.getIntent(activity))
        activity.slideInBottom(false)
    }
}
