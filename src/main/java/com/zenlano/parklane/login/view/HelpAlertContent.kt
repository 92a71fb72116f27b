/*
 * Renders the help alert dialog with its positive button labelled by R.string.iknow. Tapping that
 * button writes false into the showAlert state passed in, so whoever reads that state can hide the
 * dialog again.
 */
package com.zenlano.parklane.login.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.zenlano.parklane.R
import com.zenlano.parklane.base.ui.AlertDialog

class HelpAlertContent(
    private val showAlert: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        AlertDialog(
            title = stringResource(R.string.need_some_help),
            content = stringResource(R.string.help_description),
            positiveText = R.string.iknow,
            positiveAction = {
                showAlert.value = false
            }
        )
    }
}
