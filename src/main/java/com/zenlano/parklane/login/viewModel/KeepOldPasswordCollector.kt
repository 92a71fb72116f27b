/*
 * Maps results of the keep-old-password request to login screen states. A success, password-renew
 * or token-expired result changes nothing, so only failures reach the UI.
 */
package com.zenlano.parklane.login.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

class KeepOldPasswordCollector(private val viewModel: LoginViewModel) :
    FlowCollector<ApiResult<Any?>> {
    override suspend fun emit(value: ApiResult<Any?>) {
        when (value) {
            is ApiResult.Success -> {}
            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(value.error))
            }

            is ApiResult.KickedOff -> {
                // As with the other collectors, the dataStore logout comes before the kicked-off
                // state.
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }

            is ApiResult.NetworkError -> {
                viewModel.setUiState(ScreenState.NetworkError {
                    // This retry repeats keepOldPassword, while the no-network state's action does
                    // nothing.
                    viewModel.keepOldPassword()
                })
            }

            is ApiResult.NoNetworkError -> {
                viewModel.setUiState(ScreenState.NoNetworkError {

                })
            }

            is ApiResult.PasswordRenew -> {}

            is ApiResult.TokenExpired -> {}
        }
    }
}
