/*
 * Renders the on-site login step, reading "mobile" from the route arguments. It pads the window's
 * root view by the keyboard height and wires LoginOnSite's back, forgot-password and next-step
 * callbacks to the nav controller and view model.
 */
package com.zenlano.parklane.login.view

import android.os.Build
import android.view.View
import android.view.WindowInsets
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavBackStackEntry
import com.zenlano.parklane.base.enums.BackgroundState
import com.zenlano.parklane.login.ui.LoginOnSite

/**
 * 登录现场页
 */
class LoginOnSiteContent(
    private val activity: LoginActivity,
    private val focusManager: FocusManager,
) : @Composable
(AnimatedContentScope, NavBackStackEntry) -> Unit {


    @Composable
    override fun invoke(
        scope: AnimatedContentScope, entry: NavBackStackEntry
    ) {
        activity.mViewModel.setBackground(BackgroundState.NORMAL)
        val mobile: String? = entry.arguments?.getString("mobile")
        val view = activity.window.decorView.rootView
        // The listener is remembered, so re-registering it on each composition installs the same
        // instance. It pads only the bottom, and only on API 30 and above; for example, an 800 px
        // keyboard gives 800 px of padding, and a closed one gives 0.
        val listener = remember{ View.OnApplyWindowInsetsListener { v, insets ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val paddingBottom = insets.getInsets(WindowInsets.Type.ime()).bottom
                v.setPadding(0, 0, 0, paddingBottom)
            }
            // The insets are returned unchanged, so other handling still sees them.
            insets
        } }
        view.setOnApplyWindowInsetsListener(listener)
        LoginOnSite(backAction = remember(focusManager, activity) { {
            focusManager.clearFocus()
            // This pops back to "loginDiversion" and keeps it on the stack, since inclusive is
            // false.
            activity.navController.popBackStack("loginDiversion", false)
        } },
            forgetAction = remember(focusManager, activity, mobile) { {
                focusManager.clearFocus()
                activity.navController.navigate("forgetPassword/$mobile") } },
            nextStepAction = remember(mobile, focusManager, activity) { { password: String ->
                mobile?.let {
                    focusManager.clearFocus()
                    activity.mViewModel.login(it, password)
                }
            } })
    }
}
