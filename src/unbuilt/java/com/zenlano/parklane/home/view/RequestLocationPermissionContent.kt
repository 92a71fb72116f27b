/*
 * Shows the location permission dialog, whose text names this app by its label. Dismissing only
 * hides the dialog, while the settings button hides it and opens the app's settings screen.
 */
package com.zenlano.parklane.home.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.zenlano.parklane.R
import com.zenlano.parklane.base.ui.RequestPermissionDialog

class RequestLocationPermissionContent(private val activity: HomeActivity,
                                           val showRequestLocationPermissionDialog: MutableState<Boolean>) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The settings action is remembered with the activity as its key, so a new activity
        // instance gets a fresh callback, while the dismiss callback is created once.
        RequestPermissionDialog(
            content = stringResource(R.string.request_location_text, activity.applicationInfo.loadLabel(activity.packageManager)),
            onDismiss = remember { RequestLocationPermissionDismiss(showRequestLocationPermissionDialog) },
            onClick = R.string.goto_setting to remember(activity) {
                OpenAppSettingsAction(activity, showRequestLocationPermissionDialog)
            }
        )
    }
}
