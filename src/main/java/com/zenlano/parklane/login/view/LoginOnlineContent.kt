/*
 * Builds the online login screen for a mobile number taken from the navigation arguments, and sets
 * the NEW_FRIEND background. A blank number pops the back stack straight away. Otherwise
 * LoginOnline receives callbacks to leave, to raise a help alert, and to send a registration SMS
 * captcha. The alert flag is remembered state: onShowAlert sets it and the dialog's positive
 * action clears it, and AnimatedVisibility fades the dialog in and out to follow it.
 */
package com.zenlano.parklane.login.view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.zenlano.parklane.R
import com.zenlano.parklane.base.enums.BackgroundState
import com.zenlano.parklane.base.enums.SMSCaptcha
import com.zenlano.parklane.base.ui.AlertDialog
import com.zenlano.parklane.login.ui.LoginOnline

class LoginOnlineContent(
    private val activity: LoginActivity,
    private val focusManager: FocusManager
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        activity.mViewModel.setBackground(BackgroundState.NEW_FRIEND)

        // A missing argument bundle or key falls back to an empty string, which triggers the pop
        // below.
        val mobile = entry.arguments?.getString("mobile") ?: ""

        val alert = remember { mutableStateOf(false) }

        // Keyed on mobile, so the check runs once for each distinct value rather than on every
        // recomposition.
        LaunchedEffect(mobile) {
            if (mobile.isBlank()) {
                focusManager.clearFocus()
                activity.navController.popBackStack()
            }
        }

        val onLeave: () -> Unit = remember(focusManager, activity) {
            {
                focusManager.clearFocus()
                activity.navController.popBackStack()
            }
        }

        val onShowAlert: () -> Unit = remember {
            { alert.value = true }
        }

        // Keyed on mobile, so a new number rebuilds the lambda instead of keeping the old one.
        val onSendCaptcha: () -> Unit = remember(activity, mobile) {
            {
                activity.mViewModel.sendSMSCaptcha(SMSCaptcha.Register, mobile, true)
            }
        }

        LoginOnline(
            mobile,
            onLeave,
            onShowAlert,
            onSendCaptcha
        )

        // Both the fade in and the fade out take 500 ms.
        AnimatedVisibility(
            visible = alert.value,
            enter = fadeIn(animationSpec = tween(500)),
            exit = fadeOut(animationSpec = tween(500))
        ) {
            val title = stringResource(R.string.get_back_account_title)
            val desc = stringResource(R.string.help_description)
            val dismissAlert: () -> Unit = remember {
                { alert.value = false }
            }

            AlertDialog(
                title = title,
                content = desc,
                positiveAction = dismissAlert
            )
        }
    }
}
