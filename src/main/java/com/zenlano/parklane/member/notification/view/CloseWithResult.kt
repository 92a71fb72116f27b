/*
 * Sets RESULT_OK on the activity before calling its slideOutRight with true, so the result is in
 * place before the screen closes.
 */
package com.zenlano.parklane.member.notification.view

import android.app.Activity

internal class CloseWithResult(
    private val activity: NotificationCenterActivity,
) : Function0<Unit> {
    override fun invoke() {
        activity.setResult(Activity.RESULT_OK)
        activity.slideOutRight(true)
    }
}
