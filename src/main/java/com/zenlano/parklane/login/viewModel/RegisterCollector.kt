/*
 * Handles each result of a registration request flow by updating the view model's screen state.
 * Success clears the screen state and sends "success" on registerChannel. Network failures offer a
 * retry that calls register again with the same password. Kicked-off results log out before the
 * error is shown.
 */
package com.zenlano.parklane.login.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

class RegisterCollector(private val viewModel: LoginViewModel, private val pwd: String) :
    FlowCollector<ApiResult<Any>> {
    override suspend fun emit(value: ApiResult<Any>) {
        when (value) {
            is ApiResult.Success -> {
                viewModel.setUiState(ScreenState.None)
                // Channel send is a suspending call, so emit may wait here until the value can be
                // delivered.
                viewModel.registerChannel.send("success")
            }

            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(value.error))
            }

            is ApiResult.NoNetworkError -> {
                viewModel.setUiState(ScreenState.NoNetworkError {})
            }

            is ApiResult.NetworkError -> {
                viewModel.setUiState(ScreenState.NetworkError {
                    viewModel.register(pwd)
                })
            }

            is ApiResult.TokenExpired -> {

            }

            is ApiResult.PasswordRenew -> {

            }

            is ApiResult.KickedOff -> {
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }
        }
    }
}
