/*
 * Shows a warning alert with the sign-up result's exchange error message and an acknowledge
 * button. Pressing the button clears the shared showExchangeError flag and then calls
 * slideOutBottom(true) on the activity.
 */
package com.zenlano.parklane.event.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.ActivitySignUpResult
import com.zenlano.parklane.base.enums.AlertType
import com.zenlano.parklane.base.ui.AlertDialog

/**
 * The flag is held by the caller, so resetting it here is seen wherever that state is read.
 */
class SignUpResultExchangeErrorContent(
    private val result: ActivitySignUpResult,
    private val activity: EventSignUpResultActivity,
    private val showExchangeError: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        AlertDialog(
            AlertType.Warning,
            result.exchangeErrorMessage,
            positiveText = R.string.iknow,
            positiveAction = {
                // Hide the exchange error and close the screen
                showExchangeError.value = false
                activity.slideOutBottom(true)
            }
        )
    }

}
