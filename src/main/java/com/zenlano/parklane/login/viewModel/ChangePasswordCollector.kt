/*
 * Turns each result of a password-change request into view-model updates. Success clears the
 * forced-password-update flag and posts a successful login state. API errors reset the screen and
 * emit the error on the reset-password error stream. Network and kicked-off results set a matching
 * screen state. Token-expired and password-renew results are ignored.
 */
package com.zenlano.parklane.login.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.login.state.LoginState

import kotlinx.coroutines.flow.FlowCollector

class ChangePasswordCollector (
    private var viewModel: LoginViewModel,
    private var originPwd: String,
    private var newPwd: String,
    private var checkPwd: String
) : FlowCollector<ApiResult<*>> {

    override suspend fun emit(apiResult: ApiResult<*>) {
        when (apiResult) {
            is ApiResult.Success -> {
                // The flag is cleared before the login state is posted, so anything reacting to
                // SUCCESS sees the flag already reset.
                viewModel.setForceUpdatePassword(false)
                viewModel._loginState.postValue(LoginState.SUCCESS)
            }
            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.None)
                viewModel._resetPwdError.emit(apiResult.error)
            }

            is ApiResult.NoNetworkError -> {
                viewModel.setUiState(ScreenState.NoNetworkError{ })
            }

            is ApiResult.NetworkError -> {
                // The retry action reissues the change with the same three passwords this
                // collector was built with.
                viewModel.setUiState(ScreenState.NetworkError { viewModel.changePassword(originPwd, newPwd, checkPwd) })
            }

            is ApiResult.KickedOff -> {
                // Logs out through the data store before showing the kicked-off screen with the
                // error.
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(apiResult.error))
            }
            is ApiResult.TokenExpired,
            is ApiResult.PasswordRenew -> return
        }
    }
}
