/*
 * Callback that writes true to the shared location-permission dialog flag through
 * HomeActivity.setShowRequestLocationPermissionDialog, so every composable reading that flag sees
 * the change.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.MutableState

class LocationPermissionDialogShow(
    private val showRequestLocationPermissionDialog: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        HomeActivity.setShowRequestLocationPermissionDialog(showRequestLocationPermissionDialog, true)
    }
}
