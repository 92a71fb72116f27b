/*
 * Turns each result of the invoice back-fill request into view-model updates: success emits true
 * on the view model's back-fill flow, and every other result except PasswordRenew becomes a screen
 * state. The QR string is kept only so retry lambdas can call backFillInvoice again with the same
 * input. For a kicked-off result, logout through the data store runs before that state is set, and
 * PasswordRenew is ignored.
 */
package com.zenlano.parklane.member.scan.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.base.enums.ScreenState

import kotlinx.coroutines.flow.FlowCollector

class BackFillInvoiceCollector(private val viewModel: ScanQrCodeViewModel, private val qrCodeString: String) :
    FlowCollector<ApiResult<Any?>> {

    override suspend fun emit(result: ApiResult<Any?>) {
        when (result) {
            is ApiResult.Success -> {
                viewModel._backFillSuccess.emit(true)
            }

            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(result.error))
            }

            is ApiResult.NetworkError -> {
                // The network, no-network and token-expired states each hold the same retry
                // lambda, which re-runs the back-fill request with the QR string the collector was
                // built with.
                viewModel.setUiState(ScreenState.NetworkError {
                    viewModel.backFillInvoice(qrCodeString)
                })
            }

            is ApiResult.NoNetworkError -> {
                viewModel.setUiState(ScreenState.NoNetworkError {
                    viewModel.backFillInvoice(qrCodeString)
                })
            }
            is ApiResult.KickedOff -> {
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(result.error))
            }

            is ApiResult.TokenExpired -> {
                viewModel.setUiState(ScreenState.TokenExpired {
                    viewModel.backFillInvoice(qrCodeString)
                })
            }

            is ApiResult.PasswordRenew -> {
            }
        }
    }
}
