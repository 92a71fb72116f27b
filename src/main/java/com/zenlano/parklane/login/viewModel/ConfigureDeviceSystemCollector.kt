/*
 * Reacts to the outcome of configuring the device system: success changes nothing, while each
 * failure sets an error screen state on the view model.
 */
package com.zenlano.parklane.login.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.base.enums.ScreenState

import kotlinx.coroutines.flow.FlowCollector

/**
 * deviceKey and fcmToken are held so the network-error retry can repeat the same
 * configureDeviceSystem call.
 */
class ConfigureDeviceSystemCollector(private val viewModel: LaunchViewModel, private val deviceKey: String, private val fcmToken: String?) : FlowCollector<ApiResult<*>>{
    override suspend fun emit(value: ApiResult<*>) {
        when (value) {
            is ApiResult.Success -> {}

            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(value.error))
            }

            is ApiResult.NoNetworkError -> {
                //無網路時，重新進入checkLogin
                viewModel.setUiState(ScreenState.NoNetworkError {
                    viewModel.checkLogin()
                })
            }

            is ApiResult.NetworkError -> {
                viewModel.setUiState(ScreenState.NetworkError {
                    // Retries with the stored values, whereas a missing network restarts from
                    // checkLogin.
                    viewModel.configureDeviceSystem(deviceKey, fcmToken)
                })
            }

            is ApiResult.KickedOff -> {}

            is ApiResult.TokenExpired -> {}

            is ApiResult.PasswordRenew -> {}
        }
    }

}
