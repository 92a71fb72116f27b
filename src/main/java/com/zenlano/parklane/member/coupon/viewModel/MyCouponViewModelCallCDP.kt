/*
 * Runs the customerService callCDP request for the url and emits its one result to the given
 * collector.
 */
package com.zenlano.parklane.member.coupon.viewModel

import com.zenlano.parklane.api.ApiResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun MyCouponViewModel.callCDPCollector(url: String, collector: FlowCollector<ApiResult<Any>>) {
    collector.emit(launchRepository.customerService.callCDP(url))
}
