/*
 * Turns each ApiResult of a customer-barcode request into HomeViewModel state: a successful
 * payload is emitted as the barcode and then marks the codes as ready. Failures become ScreenState
 * values through setUiState, and a kicked-off session also clears the login flag and logs out of
 * the data store.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.CustomerBarcode
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

class CustomerBarcodeCollector(private val viewModel: HomeViewModel) : FlowCollector<ApiResult<CustomerBarcode>> {
    override suspend fun emit(value: ApiResult<CustomerBarcode>) {
        when (value) {
            is ApiResult.Success -> {
                // A null payload returns here, so neither the barcode nor the readiness flag is
                // emitted.
                val result = value.data ?: return
                viewModel._customerBarcode.emit(result)
                // The readiness flag is emitted only after a non-null barcode has been emitted.
                viewModel._isCodesReady.emit(true)
            }
            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(value.error))
            }
            is ApiResult.NoNetworkError -> {
                viewModel.job?.cancel()
                viewModel.setUiState(ScreenState.NoNetworkError { viewModel.refreshDataByTab() })
            }
            is ApiResult.NetworkError -> {
                // The job keeps running here, and the retry calls only getCustomerBarcode.
                viewModel.setUiState(ScreenState.NetworkError(viewModel::getCustomerBarcode))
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
