/*
 * Resets the view model's page before selecting the SYSTEM tab, so paging restarts ahead of the
 * tab change.
 */
package com.zenlano.parklane.member.notification.view

import com.zenlano.parklane.member.notification.enums.NotifyType

internal class SelectSystemTab(private val activity: NotificationCenterActivity) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.resetPage()
        activity.mViewModel.setSelectedTab(NotifyType.SYSTEM)
    }
}
