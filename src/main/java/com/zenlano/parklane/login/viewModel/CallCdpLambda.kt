/*
 * Emits the customer service's callCDP result for the stored URL into whichever flow collector
 * invokes this object.
 */
package com.zenlano.parklane.login.viewModel

import com.zenlano.parklane.api.ApiResult

import kotlinx.coroutines.flow.FlowCollector

class CallCdpLambda(private val viewModel: LaunchViewModel, private val url: String) {
    suspend operator fun invoke(collector: FlowCollector<ApiResult<*>>){
        collector.emit(viewModel.repository.customerService.callCDP(url))
    }
}
