/*
 * Sets the SEND_CODE background and, when the route has a "mobile" argument, shows
 * SendTempPassword. Back returns to that number's "loginOnSite" entry and keeps it on the stack,
 * while send asks the view model to text a temporary password.
 */
package com.zenlano.parklane.login.view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.zenlano.parklane.base.enums.BackgroundState
import com.zenlano.parklane.login.ui.SendTempPassword

class LoginSendTempPasswordContent(private val activity: LoginActivity) : @Composable
(AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope, entry: NavBackStackEntry
    ) {
        activity.mViewModel.setBackground(BackgroundState.SEND_CODE)
        val mobile: String? = entry.arguments?.getString("mobile")
        if (mobile != null) {
            SendTempPassword(
                mobile,
                clickBack = remember(activity, mobile) { { activity.navController.popBackStack("loginOnSite/$mobile", false) } },
                clickSendTemp = remember(activity, mobile) { { activity.mViewModel.sendSMSTempPassword(mobile) } })
        }
    }
}
