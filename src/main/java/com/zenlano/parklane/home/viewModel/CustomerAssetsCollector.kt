/*
 * Turns each ApiResult of a customer-assets request into HomeViewModel state: a successful payload
 * goes into its _customerAssets flow, and each failure becomes a ScreenState through setUiState,
 * with a retry action where one applies.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.CustomerAssets
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

class CustomerAssetsCollector(private val viewModel: HomeViewModel) : FlowCollector<ApiResult<CustomerAssets>> {
    override suspend fun emit(value: ApiResult<CustomerAssets>) {
        when (value) {
            is ApiResult.Success -> {
                // A Success with null data emits nothing and leaves the UI state unchanged.
                value.data?.let { viewModel._customerAssets.emit(it) }
            }
            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(value.error))
            }
            is ApiResult.NoNetworkError -> {
                // The running job is cancelled before the error is shown, and its retry goes
                // through refreshDataByTab instead of repeating this request alone.
                viewModel.job?.cancel()
                viewModel.setUiState(ScreenState.NoNetworkError { viewModel.refreshDataByTab() })
            }
            is ApiResult.NetworkError -> {
                // Unlike the branches above, the job is not cancelled, and the retry calls only
                // getCustomerAssets.
                viewModel.setUiState(ScreenState.NetworkError(viewModel::getCustomerAssets))
            }
            is ApiResult.TokenExpired -> {
                viewModel.job?.cancel()
                viewModel.setUiState(ScreenState.TokenExpired { viewModel.refreshDataByTab() })
            }
            is ApiResult.PasswordRenew -> {
                // we do nothing here
            }
            is ApiResult.KickedOff -> {
                viewModel._isLogin.emit(false)
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }
        }
    }
}
