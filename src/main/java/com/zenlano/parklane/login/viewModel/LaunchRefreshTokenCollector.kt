/*
 * Handles each result of the device-token refresh made at launch and routes it into
 * LaunchViewModel. On success, the view model's dataStore saves the new device token, refresh
 * token and expiry, and the view model then continues with the forced password update check.
 * Errors become screen states. A network error's retry repeats the refresh with the same stored
 * deviceToken and refreshToken.
 */
package com.zenlano.parklane.login.viewModel

import android.util.Log

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.DeviceToken
import com.zenlano.parklane.base.enums.ScreenState

import kotlinx.coroutines.flow.FlowCollector

class LaunchRefreshTokenCollector (private val viewModel: LaunchViewModel, private val deviceToken: String, private val refreshToken: String): FlowCollector<ApiResult<DeviceToken>>{
    override suspend fun emit(value: ApiResult<DeviceToken>) {
        when(value){
            is ApiResult.Success -> {
                // A success without data returns here, so nothing is saved and launch does not
                // advance.
                val data = value.data ?: return
                viewModel.dataStore.setDeviceToken(data.deviceToken)
                viewModel.dataStore.setRefreshToken(data.refreshToken)
                viewModel.dataStore.setTokenExpiredTime(data.expiredAt)
                Log.d("pkl", "LaunchViewModel refreshToken expiredAt: ${data.expiredAt}")
                viewModel.setRefreshTokenTime(data.expiredAt)
                viewModel.checkForceUpdatePassword()
            }
            is ApiResult.ApiError -> viewModel.setUiState(ScreenState.ApiError(value.error))
            is ApiResult.PasswordRenew -> { }
            is ApiResult.NetworkError -> viewModel.setUiState(ScreenState.NetworkError {viewModel.launchRefreshToken(deviceToken, refreshToken)})
            is ApiResult.NoNetworkError -> viewModel.setUiState(ScreenState.NoNetworkError {viewModel.checkLogin()})
            is ApiResult.KickedOff -> {
                // A kicked-off result logs out the data store before checkReadOOBE runs.
                viewModel.dataStore.logout()
                viewModel.checkReadOOBE()
            }
            is ApiResult.TokenExpired -> { }
        }
    }
}
