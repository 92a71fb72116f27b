/*
 * Handles each result of the customer-info request for HomeViewModel. It publishes an error flag,
 * stores the data on success, and sets a screen state with a retry callback on network or token
 * failures. On KickedOff it logs the user out.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.HomePageCustomerInfo
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

class HomePageCustomerInfoCollector(private val viewModel: HomeViewModel) :
    FlowCollector<ApiResult<HomePageCustomerInfo?>> {
    override suspend fun emit(value: ApiResult<HomePageCustomerInfo?>) {
        // The flag is true for every non-Success kind, including ApiError and PasswordRenew, which
        // do nothing else.
        viewModel._getHomePageCustomerInfoError.emit(value !is ApiResult.Success)
        when (value) {
            is ApiResult.Success -> {
                // A Success with null data keeps the previous value.
                value.data?.let { it ->
                    viewModel._homePageCustomerInfo.emit(it)
                }
            }

            is ApiResult.ApiError -> {}

            is ApiResult.NoNetworkError -> {
                viewModel.job?.cancel()
                viewModel.setUiState(ScreenState.NoNetworkError {
                    viewModel.refreshDataByTab()
                })
            }

            is ApiResult.NetworkError -> {
                // This retry repeats only the customer-info request and leaves job running.
                viewModel.setUiState(ScreenState.NetworkError { viewModel.getHomePageCustomerInfo() })
            }

            is ApiResult.TokenExpired -> {
                viewModel.job?.cancel()
                viewModel.setUiState(ScreenState.TokenExpired {
                    viewModel.refreshDataByTab()
                })
            }

            is ApiResult.KickedOff -> {
                // Login state is cleared before the stored session is logged out.
                viewModel._isLogin.emit(false)
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }

            is ApiResult.PasswordRenew -> {}
        } // when
    } // emit
}
