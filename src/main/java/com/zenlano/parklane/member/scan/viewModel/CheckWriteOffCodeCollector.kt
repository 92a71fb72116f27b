/*
 * Maps each result of a write-off code check onto the scan view model: success publishes the code
 * and a success flag, and every other result except PasswordRenew becomes a screen state. Any API
 * error is swapped for an ApiException built from RESULT_WRITE_OFF_ERROR, so the server's own
 * error is not shown. Network, no-network and token-expired states retry checkWriteOffCode with
 * the same code. A kicked-off result logs out before its state is set, and PasswordRenew is
 * ignored.
 */
package com.zenlano.parklane.member.scan.viewModel

import com.zenlano.parklane.api.ApiException
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.base.enums.ScreenState

import kotlinx.coroutines.flow.FlowCollector

class CheckWriteOffCodeCollector(private val viewModel: ScanQrCodeViewModel, private val writeOffCode: String) :
    FlowCollector<ApiResult<Unit>> {

    override suspend fun emit(value: ApiResult<Unit>) {
        when (value) {
            is ApiResult.Success -> {
                // The code is emitted before the success flag, so it is already published by the
                // time success is signalled.
                viewModel._writeOffCode.emit(writeOffCode)
                viewModel._checkCodeSuccess.emit(true)
            }

            is ApiResult.ApiError -> {
                // Every API error is reported with the fixed code 40073
                viewModel.setUiState(ScreenState.ApiError(ApiException(ApiException.RESULT_WRITE_OFF_ERROR)))
            }

            is ApiResult.NoNetworkError -> viewModel.setUiState(ScreenState.NoNetworkError {
                viewModel.checkWriteOffCode(writeOffCode)
            })

            is ApiResult.NetworkError -> viewModel.setUiState(ScreenState.NetworkError {
                viewModel.checkWriteOffCode(writeOffCode)
            })

            is ApiResult.KickedOff -> {
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }

            is ApiResult.TokenExpired -> {
                viewModel.setUiState(ScreenState.TokenExpired {
                    viewModel.checkWriteOffCode(writeOffCode)
                })
            }

            is ApiResult.PasswordRenew -> {
            }
        }
    }
}
