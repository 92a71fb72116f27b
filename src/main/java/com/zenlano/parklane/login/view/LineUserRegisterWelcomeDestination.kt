/*
 * Shows the registration-complete screen with the LINE-user welcome title after switching the
 * shared background to WELCOME; its completion callback navigates to the loginDiversion route.
 */
package com.zenlano.parklane.login.view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.zenlano.parklane.R
import com.zenlano.parklane.base.enums.BackgroundState
import com.zenlano.parklane.login.ui.RegisterComplete

class LineUserRegisterWelcomeDestination(
    private val activity: LoginActivity
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // This is called during composition, so it runs again on each recomposition of this
        // destination.
        activity.mViewModel.setBackground(BackgroundState.WELCOME)
        RegisterComplete(titleRes = R.string.line_user_register_success_welcome) {
            activity.navController.navigate("loginDiversion")
        }
    }
}
