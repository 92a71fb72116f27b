/*
 * Closes the location permission dialog, then opens this app's details screen in system settings.
 */
package com.zenlano.parklane.home.view

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.MutableState

class OpenAppSettingsAction(
    private val activity: HomeActivity,
    private val showRequestLocationPermissionDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showRequestLocationPermissionDialog.value = false
        // The package-scheme URI built from the activity's package name selects which app's
        // settings to show.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity.packageName, null)
        )
        activity.startActivity(intent)
    }
}
