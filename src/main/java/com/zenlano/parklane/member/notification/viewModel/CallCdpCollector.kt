/*
 * A suspend block that calls the repository service's callCDP with the given url and emits that
 * single result to whichever collector runs it.
 */
package com.zenlano.parklane.member.notification.viewModel

import com.zenlano.parklane.api.ApiResult
import kotlinx.coroutines.flow.FlowCollector

class CallCdpCollector(private val viewModel: NotificationCenterViewModel, private val url: String): suspend (FlowCollector<ApiResult<Any>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResult<Any>>) {
        collector.emit(viewModel.notificationRepository.service.callCDP(url))
    }
}
