/*
 * Routes each change-password API result to the home view model. Successes and password errors
 * clear the screen state and go to _changePasswordState for the form. Other failures become screen
 * states. The network, no-network and token-expired states carry a retry lambda that calls
 * changePassword again with the three passwords held by this collector.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.api.ApiException
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

class ChangePasswordCollector<T>(
    private val viewModel: HomeViewModel,
    private val originPwd: String,
    private val newPwd: String,
    private val checkPwd: String
) : FlowCollector<ApiResult<*>> {

    override suspend fun emit(value: ApiResult<*>) {
        when (value) {
            is ApiResult.Success -> {
                viewModel.setUiState(ScreenState.None)
                viewModel._changePasswordState.emit(ApiResult.Success(value.data))
            }

            is ApiResult.ApiError -> {
                // A wrong-password error is not shown as a screen-level error; only other API
                // error codes replace the screen with an error state.
                if (value.error.code != ApiException.RESULT_PASSWORD_ERROR) {
                    viewModel.setUiState(ScreenState.ApiError(error = value.error))
                } else {
                    viewModel.setUiState(ScreenState.None)
                    viewModel._changePasswordState.emit(ApiResult.ApiError(error = value.error))
                }
            }

            is ApiResult.NoNetworkError -> {
                // The running job is cancelled before the retry state is shown, so the retry
                // lambda starts a fresh changePassword call.
                viewModel.job?.cancel()
                viewModel.setUiState(
                    ScreenState.NoNetworkError {
                        // The retry reuses the original, new and confirmation passwords captured
                        // at construction.
                        viewModel.changePassword(
                            originPwd,
                            newPwd,
                            checkPwd
                        )
                    }
                )
            }

            is ApiResult.NetworkError -> {
                viewModel.setUiState(
                    ScreenState.NetworkError {
                        viewModel.changePassword(
                            originPwd,
                            newPwd,
                            checkPwd
                        )
                    }
                )
            }

            is ApiResult.KickedOff -> {
                // The login flag is set to false and the stored session is cleared before the
                // kicked-off state is shown.
                viewModel._isLogin.emit(false)
                viewModel.dataStore.logout()
                viewModel.setUiState(
                    ScreenState.KickedOff(value.error)
                )
            }

            is ApiResult.PasswordRenew -> {}

            is ApiResult.TokenExpired -> {
                viewModel.job?.cancel()
                viewModel.setUiState(
                    ScreenState.TokenExpired {
                        viewModel.changePassword(
                            originPwd,
                            newPwd,
                            checkPwd
                        )
                    }
                )
            }
        }
    }
}
