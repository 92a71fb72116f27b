/*
 * Stateless pass-through to CustomerService for notification calls. Each suspend method makes one
 * service call and returns its ApiResult unchanged, turning enum arguments into their wire values
 * or a request body on the way. Because nothing is cached, calls may run in any order.
 */
package com.zenlano.parklane.member.notification.repository

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.body.ReadNotifyBody
import com.zenlano.parklane.api.model.result.CustomerGrades
import com.zenlano.parklane.api.model.result.CustomerNotifies
import com.zenlano.parklane.api.model.result.NotifyContent
import com.zenlano.parklane.api.model.result.UnReadNotify
import com.zenlano.parklane.api.service.CustomerService
import com.zenlano.parklane.member.notification.enums.NotifySourceType
import com.zenlano.parklane.member.notification.enums.NotifyType

class NotificationRepository(
    val service: CustomerService
) {

    suspend fun callCDP(request: String): ApiResult<*> = service.callCDP(request)

    /**
     * Id and source type travel together in a ReadNotifyBody, whereas getNotifyContent sends them
     * as separate arguments.
     */
    suspend fun readNotify(sourceId: Int, sourceType: NotifySourceType)
    : ApiResult<Any> = service.readNotify(ReadNotifyBody(sourceId, sourceType))

    suspend fun getNotifyContent(sourceId: Int, sourceType: NotifySourceType)
    : ApiResult<NotifyContent> = service.getNotifyContent(sourceId, sourceType.value)

    suspend fun getCustomerGrade()
    : ApiResult<CustomerGrades> = service.getCustomerGrade()

    /**
     * Page size is fixed at 20; next is forwarded untouched.
     */
    suspend fun getCustomerNotifies(type: NotifyType, next: Int)
    : ApiResult<CustomerNotifies> = service.getCustomerNotifies(type.value, next, 20)

    suspend fun getCustomerUnReadNotifyCont()
    : ApiResult<UnReadNotify> = service.getCustomerUnReadNotifyCount()

    suspend fun readAllNotifies()
    : ApiResult<*> = service.readAllNotifies()

}
