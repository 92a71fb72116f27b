/*
 * Each collection makes one customer-service CDP call for the URL and emits its result.
 */
package com.zenlano.parklane.coupon.viewModel

import com.zenlano.parklane.api.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun CouponListViewModel.callCDPFlow(url: String): Flow<ApiResult<out Any>> = flow {
    emit(launchRepository.customerService.callCDP(url))
}
