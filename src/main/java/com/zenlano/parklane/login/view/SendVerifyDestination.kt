/*
 * Hosts the forgot-password step for the mobile number taken from the navigation arguments and
 * lays a fading change-phone alert over it. A remembered Boolean state links the two: the
 * change-phone action sets it to true and ChangePhoneAlertContent sets it back to false. Closing
 * clears focus and pops back to the matching loginOnSite entry, while sending asks the shared view
 * model for a forget-password SMS captcha.
 */
package com.zenlano.parklane.login.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavBackStackEntry
import com.zenlano.parklane.base.enums.BackgroundState
import com.zenlano.parklane.base.enums.SMSCaptcha
import com.zenlano.parklane.login.ui.ForgetPassword

class SendVerifyDestination(
    private val activity: LoginActivity,
    private val focusManager: FocusManager
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        activity.mViewModel.setBackground(BackgroundState.SEND_VERIFY)
        val mobile = entry.arguments?.getString("mobile")
        val showAlert = remember {
            mutableStateOf(false)
        }
        // With no mobile argument only the background change happens, so nothing else is drawn.
        mobile?.let {
            ForgetPassword(
                mobile = it,
                closeAction = {
                    focusManager.clearFocus()
                    activity.navController.popBackStack(
                        route = "loginOnSite/$it",
                        inclusive = false
                    )
                },
                changePhoneAction = {
                    showAlert.value = true
                },
                sendSMSAction = {
                    activity.mViewModel.sendSMSCaptcha(SMSCaptcha.ForgetPassword, mobile, true)
                }
            )
            // The alert fades in and out over 500 milliseconds each way.
            AnimatedVisibility(
                visible = showAlert.value,
                enter = fadeIn(animationSpec = tween(500)),
                exit = fadeOut(animationSpec = tween(500))
            ) {
                ChangePhoneAlertContent(showAlert)(this)
            }
        }
    }
}
