/*
 * Renders the change-phone alert dialog. The caller owns the showAlert flag, sets it to true to
 * show the dialog, and gets it set back to false when the user taps the positive button.
 */
package com.zenlano.parklane.login.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.zenlano.parklane.R
import com.zenlano.parklane.base.ui.AlertDialog

class ChangePhoneAlertContent(
    private val showAlert: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        AlertDialog(
            title = stringResource(R.string.chang_phone),
            content = stringResource(R.string.help_description),
            positiveAction = {
                showAlert.value = false
            }
        )
    }
}
