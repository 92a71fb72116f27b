/*
 * Turns each result of an SMS captcha check into login view model updates. It first clears the
 * screen state, then on success publishes the mobile paired with the matching success stage.
 * Captcha-code errors go to their own error stream, and other failures become screen states.
 */
package com.zenlano.parklane.login.viewModel

import com.zenlano.parklane.api.ApiException
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.base.enums.SMSCaptcha
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

internal class CheckSMSCaptchaCollector<T>(
    private val viewModel: LoginViewModel,
    private val mobile: String,
    private val captcha: SMSCaptcha,
    private val checkCode: String,
) : FlowCollector<ApiResult<T>> {
    override suspend fun emit(value: ApiResult<T>) {
        // The reset runs before any branch, so a captcha error leaves the screen state at None,
        // and only the error stream reports it.
        viewModel.setUiState(ScreenState.None)
        if (value is ApiResult.Success) {
            // Register maps to RegisterSuccess and ForceUpdatePassword to
            // ForceUpdatePasswordSuccess; any other value, including a stage that is already a
            // success stage, becomes ForgetPasswordSuccess.
            viewModel._captcha.emit(Pair(mobile, when (captcha) {
                SMSCaptcha.Register -> SMSCaptcha.RegisterSuccess
                SMSCaptcha.ForceUpdatePassword -> SMSCaptcha.ForceUpdatePasswordSuccess
                else -> SMSCaptcha.ForgetPasswordSuccess
            }))
        } else if (value is ApiResult.ApiError) {
            if (value.error.code == ApiException.RESULT_CAPTCHA_ERROR) {
                viewModel._captchaError.emit(value.error)
            } else {
                viewModel.setUiState(ScreenState.ApiError(value.error))
            }
        } else if (value is ApiResult.NoNetworkError) {
            viewModel.setUiState(ScreenState.NoNetworkError({}))
        } else if (value is ApiResult.NetworkError) {
            viewModel.setUiState(
                ScreenState.NetworkError(
                    {
                        // The retry repeats the same check with this collector's captcha, code and
                        // mobile, passed in the order captcha, code, mobile.
                        viewModel.checkSMSCaptcha(
                            captcha,
                            checkCode,
                            mobile
                        )
                    }
                )
            )
        } else if (value is ApiResult.KickedOff) {
            viewModel.dataStore.logout()
            viewModel.setUiState(ScreenState.KickedOff(value.error))
        } else if (value is ApiResult.TokenExpired || value is ApiResult.PasswordRenew) {
            //do nothing
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
