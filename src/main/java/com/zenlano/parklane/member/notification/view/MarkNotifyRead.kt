/*
 * Marks a notification as read through the view model, using its id and source type, and ignores
 * null.
 */
package com.zenlano.parklane.member.notification.view

import com.zenlano.parklane.api.model.result.Notify

internal fun NotificationCenterActivity.markNotifyRead(notify: Notify?) {
    if (notify != null) {
        mViewModel.readNotify(notify.notifyId, notify.notifySourceType)
    }
}
