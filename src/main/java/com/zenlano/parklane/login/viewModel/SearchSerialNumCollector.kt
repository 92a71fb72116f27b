/*
 * Maps each result of a serial-number search onto the login view model. Success emits true on
 * _checkSerialNumSuccess, and each failure becomes a screen state. A network failure carries a
 * retry action.
 */
package com.zenlano.parklane.login.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.AdditionalCard
import com.zenlano.parklane.base.enums.ScreenState

import kotlinx.coroutines.flow.FlowCollector

class SearchSerialNumCollector(private val viewModel: LoginViewModel, private val additionalNum: String) :
    FlowCollector<ApiResult<AdditionalCard>> {
    override suspend fun emit(result: ApiResult<AdditionalCard>) {
        when (result) {
            is ApiResult.Success -> {
                // Only success reaches this flow, and the returned card payload is not read here.
                viewModel._checkSerialNumSuccess.emit(true)
            }

            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(result.error))
            }

            is ApiResult.NoNetworkError -> {
                viewModel.setUiState(ScreenState.NoNetworkError {})
            }

            is ApiResult.NetworkError -> {
                // The retry lambda calls searchSerialNum again with the additionalNum held by this
                // collector, so the retry repeats the original search.
                viewModel.setUiState(ScreenState.NetworkError {
                    viewModel.searchSerialNum(
                        additionalNum
                    )
                })
            }

            is ApiResult.KickedOff -> {
                // Logout is called before the KickedOff state is set, so it has already run by the
                // time the screen reacts to that state.
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(result.error))
            }

            is ApiResult.PasswordRenew -> {}
            is ApiResult.TokenExpired -> {}
        }
    }
}
