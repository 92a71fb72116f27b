/*
 * Shows the SMS code check screen as a navigation destination, with the class itself serving as
 * the composable content function. It reads "mobile" and "type" from the back-stack entry's
 * arguments and maps the type string to an SMSCaptcha value. It then hands CheckSMS callbacks that
 * drive the activity's view model and nav controller. A remembered boolean is shared by the help
 * action and the AnimatedVisibility below, so tapping help fades the help dialog in over the
 * screen.
 */
package com.zenlano.parklane.login.view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.zenlano.parklane.base.enums.BackgroundState
import com.zenlano.parklane.base.enums.SMSCaptcha
import com.zenlano.parklane.login.ui.CheckSMS
import kotlinx.coroutines.flow.asStateFlow

class LoginCheckSmsContent(
    private val activity: LoginActivity,
    private val focusManager: FocusManager
) : @Composable
(AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        scope: AnimatedContentScope, entry: NavBackStackEntry
    ) {
        // This runs on every composition of this destination, not once, so the background is
        // re-applied on each recomposition.
        activity.mViewModel.setBackground(BackgroundState.NORMAL)
        // The captcha error is read as Compose state, so each new value from the view model
        // recomposes CheckSMS; collection pauses while the lifecycle is below STARTED.
        val capchaError by activity.mViewModel._captchaError.asStateFlow().collectAsStateWithLifecycle()
        val mobile = entry.arguments?.getString("mobile")
        // For example, a "type" equal to SMSCaptcha.Register.type selects Register, while a
        // missing or unmatched value falls back to ForgetPassword.
        val captchaType = when (entry.arguments?.getString("type")) {
            SMSCaptcha.Register.type -> SMSCaptcha.Register
            SMSCaptcha.ForceUpdatePassword.type -> SMSCaptcha.ForceUpdatePassword
            else -> SMSCaptcha.ForgetPassword
        }
        // 控制对话框显示状态
        val showSuccessDialog = remember { mutableStateOf(false) }
        // Without a "mobile" argument, no CheckSMS UI is composed, so nothing can be sent or
        // checked; only the dialog layer remains.
        if (mobile != null) {
            // The remembered callbacks keep the same instance across recompositions until their
            // keys change; the trailing code lambda is rebuilt each time and checks the entered
            // code against the current type and mobile.
            CheckSMS(mobile = mobile,
                captchaError = capchaError,
                backAction = remember(focusManager, activity) {
                    {
                        // Focus is cleared before popping so the keyboard does not stay attached
                        // to a field on the screen being removed.
                        focusManager.clearFocus()
                        activity.navController.popBackStack()
                        // The captcha type is cleared after leaving, so the next screen starts
                        // without the old type.
                        activity.mViewModel.clearCaptchaType()
                    }
                },
                resendAction = remember(activity, captchaType, mobile) {
                    {
                        // A resend reuses the same captcha type and number that this screen was
                        // opened with.
                        activity.mViewModel.sendSMSCaptcha(
                            captchaType, mobile
                        )
                    }
                },
                helpAction = remember { { showSuccessDialog.value = true } },
                clearCaptchaError = remember(activity) { { activity.mViewModel.clearCaptchaError() } },

                ) { checkCode ->
                activity.mViewModel.checkSMSCaptcha(captchaType, checkCode, mobile)
            }
        }

        // 显示帮助对话框
        AnimatedVisibility(
            visible = showSuccessDialog.value,
            enter = fadeIn(animationSpec = tween(500)),
            exit = fadeOut(animationSpec = tween(500)),
        ) {
            // The dialog receives the state holder itself rather than its value, and it runs
            // inside the AnimatedVisibility scope with 500 ms fades in both directions.
            HelpAlertContent(showSuccessDialog)(this)
        }
    }

}
