/*
 * Shows the registration-complete screen with the standard welcome title after setting the shared
 * background to WELCOME. Completing it navigates to loginDiversion without popping this
 * destination from the back stack.
 */
package com.zenlano.parklane.login.view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.zenlano.parklane.R
import com.zenlano.parklane.base.enums.BackgroundState
import com.zenlano.parklane.login.ui.RegisterComplete

class WelcomeRegisterDestination(
    private val activity: LoginActivity
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        activity.mViewModel.setBackground(BackgroundState.WELCOME)
        RegisterComplete(titleRes = R.string.register_success_welcome) {
            activity.navController.navigate("loginDiversion")
        }
    }
}
