/*
 * Keys notifications by id and source type, joined with a comma.
 */
package com.zenlano.parklane.member.notification.view

import com.zenlano.parklane.api.model.result.Notify

internal object NotifyIdKey : (Notify) -> Any {
    override fun invoke(it: Notify): Any = "${it.notifyId},${it.notifySourceType}"
}
