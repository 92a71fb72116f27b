/*
 * Reports the notification's trackUrl through callCDP when it is non-null, then calls readNotify
 * with the received int and the notification's source type.
 */
package com.zenlano.parklane.member.notification.view

import com.zenlano.parklane.api.model.result.Notify

internal class ReadNotifyAt(
    private val notify: Notify,
    private val activity: NotificationCenterActivity,
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        notify.trackUrl?.let { activity.mViewModel.callCDP(it) }
        activity.mViewModel.readNotify(it, notify.notifySourceType)
    }
}
