/*
 * Routes each result of a mobile-registration check. Success sends an on-site type for the number
 * on the view model's channel. An API error carrying the not-registered code counts as a normal
 * outcome and sends an online type instead. Other errors and network failures set a screen state,
 * and a password-renew result starts an SMS captcha for a forced password update.
 */
package com.zenlano.parklane.login.viewModel

import com.zenlano.parklane.api.ApiException
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.base.enums.SMSCaptcha
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.login.state.CheckMobileType

import kotlinx.coroutines.flow.FlowCollector

class CheckMobileRegisteredCollector (
    private var viewModel: LoginViewModel,
    private var mobile: String
) : FlowCollector<ApiResult<*>> {

    override suspend fun emit(apiResult: ApiResult<*>) {
        when (apiResult) {
            is ApiResult.Success -> {
                viewModel.checkMobileChannel.send(CheckMobileType.OnSite(mobile))
            }

            /**
             * check mobile 接口只有 41010 算正常情况
             */
            is ApiResult.ApiError -> {
                // Only this code goes to the channel; any other error code ends at the API error
                // screen.
                if (apiResult.error.code == ApiException.RESULT_NOT_REGISTER)
                    viewModel.checkMobileChannel.send(CheckMobileType.Online(mobile))
                else
                    viewModel.setUiState(ScreenState.ApiError(apiResult.error))
            }

            is ApiResult.NoNetworkError -> {
                viewModel.setUiState(ScreenState.NoNetworkError{ })
            }

            is ApiResult.NetworkError -> {
                // The retry action reruns the check for the same mobile number.
                viewModel.setUiState(ScreenState.NetworkError { viewModel.checkMobileRegistered(mobile) })
            }

            is ApiResult.KickedOff -> {
                // Logs out through the data store before showing the kicked-off screen with the
                // error.
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(apiResult.error))
            }

            is ApiResult.TokenExpired -> return

            is ApiResult.PasswordRenew -> viewModel.sendSMSCaptcha(
                SMSCaptcha.ForceUpdatePassword,
                mobile,
                true
            )
        }
    }
}
