/*
 * Accept handler for the notification prompt, which always hides the bottom sheet first.
 */
package com.zenlano.parklane.home.view

import android.Manifest
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

class HomeActivityNotifyPermissionAction(
    private val requestPermission: ManagedActivityResultLauncher<String, Boolean>,
    private val activity: HomeActivity,
    private val showRequestNotifyBottomSheet: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        setShowRequestNotifyBottomSheet(showRequestNotifyBottomSheet, false)
        // POST_NOTIFICATIONS needs a runtime request only from API 33. On 33 and later, the
        // outcome goes to the callback the launcher was registered with. Older versions skip the
        // request and turn the setting on directly.
        if (Build.VERSION.SDK_INT >= 33) {
            requestPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            activity.mViewModel.setNotifySetting(true)
        }
    }
}
