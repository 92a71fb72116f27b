/*
 * Lets a flow builder emit the home repository's CDP call result for a URL.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.api.ApiResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApiResult<*>>.emitCallCdp(
    viewModel: HomeViewModel,
    url: String
) {
    emit(viewModel.homeRepository.service.callCDP(url))
}
