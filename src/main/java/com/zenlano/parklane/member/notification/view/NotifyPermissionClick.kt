/*
 * Click handler that turns on notifications. On Android 13 and above, it launches the
 * POST_NOTIFICATIONS runtime permission request. On older versions, which have no such permission,
 * it enables the notify setting in the view model and marks the permission as held.
 */
package com.zenlano.parklane.member.notification.view

import android.Manifest
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

class NotifyPermissionClick(
    private val requestPermission: ManagedActivityResultLauncher<String, Boolean>,
    private val activity: NotificationCenterActivity,
    private val hasNotifyPermission: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            activity.mViewModel.setNotifySetting(true)
            hasNotifyPermission.value = true
        }
    }
}
