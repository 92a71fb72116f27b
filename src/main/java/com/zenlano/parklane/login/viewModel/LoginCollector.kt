/*
 * Handles each result of a login request flow. It either stores the returned tokens in the view
 * model's dataStore and posts a LoginState, or reports the failure through setUiState. On success,
 * and on an API error that carries error data, it writes the login flag, device token, refresh
 * token and expiry time before posting a state. Some error codes still count as a login and map to
 * the remind, on-site or expired states, while other codes show the error. Network failures offer
 * a retry that calls login again with the same credentials.
 */
package com.zenlano.parklane.login.viewModel

import com.zenlano.parklane.api.ApiException
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.DeviceToken
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.login.state.LoginState
import kotlinx.coroutines.flow.FlowCollector

class LoginCollector(private val viewModel: LoginViewModel, private val mobile: String, private val password: String) :
    FlowCollector<ApiResult<DeviceToken>> {
    override suspend fun emit(value: ApiResult<DeviceToken>) {
        when (value) {
            is ApiResult.Success -> {
                // SUCCESS is posted even when data is null, and in that case nothing is stored.
                value.data?.let {
                    viewModel.apply {
                        dataStore.setIsLogin(true)
                        dataStore.setDeviceToken(it.deviceToken)
                        dataStore.setRefreshToken(it.refreshToken)
                        dataStore.setTokenExpiredTime(it.expiredAt)
                    }
                }
                viewModel._loginState.postValue(LoginState.SUCCESS)
            }

            is ApiResult.ApiError -> {
                // When error data is present it is treated as a DeviceToken, so the session is
                // stored before the code-specific state is posted.
                value.error.errorData?.let { errorData ->
                    val token = errorData as DeviceToken
                    viewModel.apply {
                        dataStore.setIsLogin(true)
                        dataStore.setDeviceToken(token.deviceToken)
                        dataStore.setRefreshToken(token.refreshToken)
                        dataStore.setTokenExpiredTime(token.expiredAt)
                    }
                }
                when (value.error.code) {
                    ApiException.RESULT_FORGET_PASSWORD_REMIND -> {
                        viewModel._loginState.postValue(LoginState.SUCCESS_REMIND)
                    }

                    // The password length code and the password format code both lead to
                    // SUCCESS_ON_SITE.
                    ApiException.RESULT_PASSWORD_LENGTH_ERROR -> {
                        viewModel._loginState.postValue(LoginState.SUCCESS_ON_SITE)
                    }

                    ApiException.RESULT_PASSWORD_FORMAT_ERROR -> {
                        viewModel._loginState.postValue(LoginState.SUCCESS_ON_SITE)
                    }

                    ApiException.RESULT_PASSWORD_EXPIRED -> {
                        viewModel._loginState.postValue(LoginState.SUCCESS_EXPIRED)
                    }

                    else -> {
                        viewModel.setUiState(ScreenState.ApiError(value.error))
                    }
                }
            }

            is ApiResult.NoNetworkError -> {
                viewModel.setUiState(ScreenState.NoNetworkError {})
            }

            is ApiResult.NetworkError -> {
                viewModel.setUiState(ScreenState.NetworkError {
                    // The retry reuses the mobile and password given to this collector.
                    viewModel.login(mobile, password)
                })
            }

            is ApiResult.KickedOff -> {
                // Stored session data is cleared before the kicked-off state is shown.
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }

            is ApiResult.TokenExpired -> {

            }

            is ApiResult.PasswordRenew -> {

            }
        }
    }
}
