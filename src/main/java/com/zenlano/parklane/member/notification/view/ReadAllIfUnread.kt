/*
 * Asks the view model to mark all notifications read, but only when the observed unread count is
 * above zero.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.runtime.State
import com.zenlano.parklane.api.model.result.UnReadNotify

internal class ReadAllIfUnread(
    private val activity: NotificationCenterActivity,
    private val unReadNotifyCount: State<UnReadNotify>,
) : Function0<Unit> {
    override fun invoke() {
        if (unReadNotifyCount.value.unReadCount > 0) {
            activity.mViewModel.readAllNotifies()
        }
    }
}
