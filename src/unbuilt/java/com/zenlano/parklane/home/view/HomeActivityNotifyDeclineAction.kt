/*
 * Decline handler for the notification prompt. It hides the bottom sheet and records notifications
 * as off in the view model.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.MutableState

class HomeActivityNotifyDeclineAction(
    private val activity: HomeActivity,
    private val showRequestNotifyBottomSheet: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        setShowRequestNotifyBottomSheet(showRequestNotifyBottomSheet, false)
        activity.mViewModel.setNotifySetting(false)
    }
}
