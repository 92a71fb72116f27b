package com.zenlano.parklane.login.view

import com.zenlano.parklane.home.view.HomeActivity

/** Opens the home screen and slides it in from the bottom. */
class OpenHomeAction(private val activity: OOBEActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(HomeActivity.getIntent(activity))
        // Called after startActivity so it follows the home launch.
        activity.slideInBottom(true)
    }
}
