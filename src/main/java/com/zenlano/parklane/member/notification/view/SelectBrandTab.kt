/*
 * Resets the view model's page before selecting the BRAND tab, so paging restarts ahead of the tab
 * change.
 */
package com.zenlano.parklane.member.notification.view

import com.zenlano.parklane.member.notification.enums.NotifyType

internal class SelectBrandTab(private val activity: NotificationCenterActivity) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.resetPage()
        activity.mViewModel.setSelectedTab(NotifyType.BRAND)
    }
}
