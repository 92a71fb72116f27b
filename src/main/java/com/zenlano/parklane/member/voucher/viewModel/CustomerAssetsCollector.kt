/*
 * Receives customer-asset API results and turns them into VoucherViewModel state. A success with
 * data is pushed to _customerAssets, and every other handled case becomes a ScreenState passed to
 * setUiState. The retry callbacks differ by case: a network error retries only getCustomerAssets,
 * while no-network and token-expiry errors rerun initData.
 */
package com.zenlano.parklane.member.voucher.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.CustomerAssets
import com.zenlano.parklane.base.enums.ScreenState

import kotlinx.coroutines.flow.FlowCollector

class CustomerAssetsCollector(private val viewModel: VoucherViewModel) :
    FlowCollector<ApiResult<CustomerAssets>> {
    override suspend fun emit(result: ApiResult<CustomerAssets>) {
        when (result) {
            is ApiResult.Success -> {
                // A success whose data is null is dropped, so nothing is emitted and the UI state
                // stays unchanged.
                val data = result.data ?: return
                viewModel._customerAssets.emit(data)
            }

            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(result.error))
            }

            is ApiResult.NoNetworkError -> {
                viewModel.setUiState(ScreenState.NoNetworkError(viewModel::initData))
            }

            is ApiResult.NetworkError -> {
                viewModel.setUiState(ScreenState.NetworkError(viewModel::getCustomerAssets))
            }

            is ApiResult.KickedOff -> {
                // The stored session is cleared through dataStore before the kicked-off state is
                // published.
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(result.error))
            }

            is ApiResult.PasswordRenew -> {}
            is ApiResult.TokenExpired -> {
                viewModel.setUiState(ScreenState.TokenExpired(viewModel::initData))
            }
        }
    }
}
