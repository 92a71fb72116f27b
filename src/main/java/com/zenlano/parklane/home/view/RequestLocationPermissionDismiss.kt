/*
 * Callback that dismisses the location permission dialog by clearing its shared visibility flag,
 * without opening settings.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.MutableState

class RequestLocationPermissionDismiss(private val showRequestLocationPermissionDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showRequestLocationPermissionDialog.value = false
    }
}
