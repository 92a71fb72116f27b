/*
 * Turns each ApiResult from the customer-info request into SettingViewModel state: a success with
 * non-null data is emitted to _customerInfo, and failures become a ScreenState passed to
 * setUiState. Network, no-network and token-expired states carry a lambda that calls
 * getCustomerInfo again.
 */
package com.zenlano.parklane.member.setting.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.CustomerInfo
import com.zenlano.parklane.base.enums.ScreenState

import kotlinx.coroutines.flow.FlowCollector

class CustomerInfoCollector(
    private val viewModel: SettingViewModel
) : FlowCollector<ApiResult<CustomerInfo?>> {

    override suspend fun emit(result: ApiResult<CustomerInfo?>) {
        // Only PasswordRenew is a no-op here, and a Success with null data emits nothing to
        // _customerInfo.
        when (result) {
            is ApiResult.Success -> result.data?.let { viewModel._customerInfo.emit(it) }
            is ApiResult.ApiError -> viewModel.setUiState(ScreenState.ApiError(result.error))
            is ApiResult.NoNetworkError -> viewModel.setUiState(
                ScreenState.NoNetworkError { viewModel.getCustomerInfo() }
            )
            is ApiResult.NetworkError -> viewModel.setUiState(
                ScreenState.NetworkError { viewModel.getCustomerInfo() }
            )
            is ApiResult.TokenExpired -> viewModel.setUiState(
                ScreenState.TokenExpired { viewModel.getCustomerInfo() }
            )
            is ApiResult.KickedOff -> {
                // Clears login state before KickedOff is shown, in the same order as the cities
                // collector.
                viewModel._isLogin.emit(false)
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(result.error))
            }
            is ApiResult.PasswordRenew -> {}
        }
    }
}
