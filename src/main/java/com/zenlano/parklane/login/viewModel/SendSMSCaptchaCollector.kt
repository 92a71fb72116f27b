/*
 * Handles each result of sending an SMS captcha. It first clears the view model's job, then on
 * success emits the mobile and captcha kind to _captcha, and on failure sets an error screen
 * state. The withLoading flag passed from sendSMSCaptchaCollect decides whether success resets the
 * Loading state.
 */
package com.zenlano.parklane.login.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.base.enums.SMSCaptcha
import com.zenlano.parklane.base.enums.ScreenState

import kotlinx.coroutines.flow.FlowCollector

class SendSMSCaptchaCollector(
    private val viewModel: LoginViewModel,
    private val withLoading: Boolean?,
    private val mobile: String,
    private val captcha: SMSCaptcha
) : FlowCollector<ApiResult<Any>> {
    override suspend fun emit(result: ApiResult<Any>) {
        // This runs for every result before the branch, so job is null whether the send succeeded
        // or failed.
        viewModel.job = null
        when (result) {
            is ApiResult.Success -> {
                // Loading was set only when withLoading was true, so only then is it reset to
                // None. Null and false leave the state as it is.
                if (withLoading == true) {
                    viewModel.setUiState(ScreenState.None)
                }
                viewModel._captcha.emit(Pair(mobile, captcha))
            }

            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(result.error))
            }

            is ApiResult.NoNetworkError -> {
                viewModel.setUiState(ScreenState.NoNetworkError {})
            }

            is ApiResult.NetworkError -> {
                // Retry calls sendSMSCaptcha with the same captcha kind and mobile.
                viewModel.setUiState(ScreenState.NetworkError {
                    viewModel.sendSMSCaptcha(captcha, mobile)
                })
            }

            is ApiResult.KickedOff -> {
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(result.error))
            }

            is ApiResult.PasswordRenew -> {}
            is ApiResult.TokenExpired -> {}
        }
    }
}
