package com.zenlano.parklane.login.view

/** Opens the login screen and slides it in from the bottom. */
class OpenLoginAction(private val activity: OOBEActivity) : () -> Unit {
    override fun invoke() {
        // Called after startActivity so it follows the launch just made.
        activity.startActivity(LoginActivity.getIntent(activity, true))
        activity.slideInBottom(true)
    }
}
