/*
 * Emits into this flow the result of calling the customer service's callCDP with url.
 */
package com.zenlano.parklane.member.voucher.viewModel

import com.zenlano.parklane.api.ApiResult

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<Any>>.callCdp(viewModel: VoucherViewModel, url: String) = emit(
    viewModel.launchRepository.customerService.callCDP(url)
)
