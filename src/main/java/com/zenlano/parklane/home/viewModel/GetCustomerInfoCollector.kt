/*
 * Routes each ApiResult for the customer-info request into a HomeViewModel, using its internal
 * flows, job, dataStore and setUiState directly. A non-null Success payload is emitted into the
 * view model's customer-info flow, while the other outcomes set a ScreenState, most with a retry
 * callback into the view model.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.CustomerInfo
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

internal class GetCustomerInfoCollector(private val viewModel: HomeViewModel) : FlowCollector<ApiResult<CustomerInfo>> {
    override suspend fun emit(value: ApiResult<CustomerInfo>) {
        when (value) {
            is ApiResult.Success -> {
                // A Success with null data emits nothing and leaves the UI state unchanged.
                value.data?.let { viewModel._customerInfo.emit(it) }
            }
            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(value.error))
            }

            is ApiResult.TokenExpired -> {
                // Cancel the running job before showing the expired-token state
                viewModel.job?.cancel()
                // This retry reloads through refreshDataByTab, whereas the NetworkError branch
                // retries only getCustomerInfo and leaves the job running.
                viewModel.setUiState(ScreenState.TokenExpired(viewModel::refreshDataByTab))
            }

            is ApiResult.NoNetworkError -> {
                // Cancel the running job before showing the no-network state
                viewModel.job?.cancel()
                viewModel.setUiState(ScreenState.NoNetworkError { viewModel.refreshDataByTab() })
            }

            is ApiResult.NetworkError -> {
                viewModel.setUiState(ScreenState.NetworkError(viewModel::getCustomerInfo))
            }

            is ApiResult.PasswordRenew -> {

            }

            is ApiResult.KickedOff -> {
                viewModel._isLogin.emit(false)
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }
        }
    }
}
