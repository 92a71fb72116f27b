/*
 * Handles each result of sending a temporary password by SMS. Success goes through the captcha
 * channel, and each failure becomes a screen state. Unlike SendSMSCaptchaCollector, it leaves the
 * view model's job untouched.
 */
package com.zenlano.parklane.login.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.base.enums.SMSCaptcha
import com.zenlano.parklane.base.enums.ScreenState

import kotlinx.coroutines.flow.FlowCollector

class SendSMSTempPasswordCollector(private val viewModel: LoginViewModel, private val mobile: String) :
    FlowCollector<ApiResult<Any>> {
    override suspend fun emit(result: ApiResult<Any>) {
        when (result) {
            is ApiResult.Success -> {
                // Success is reported through _captcha tagged SendTempPasswordSuccess, so an
                // observer of _captcha tells this case apart from a captcha send by that value.
                viewModel._captcha.emit(mobile to SMSCaptcha.SendTempPasswordSuccess)
            }

            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(result.error))
            }

            is ApiResult.NoNetworkError -> {
                viewModel.setUiState(ScreenState.NoNetworkError {})
            }

            is ApiResult.NetworkError -> {
                // Retry repeats sendSMSTempPassword with the stored mobile.
                viewModel.setUiState(ScreenState.NetworkError {
                    viewModel.sendSMSTempPassword(
                        mobile
                    )
                })
            }

            is ApiResult.KickedOff -> {
                // Logout is called before the KickedOff state is set.
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(result.error))
            }

            is ApiResult.PasswordRenew -> {}
            is ApiResult.TokenExpired -> {}
        }
    }
}
