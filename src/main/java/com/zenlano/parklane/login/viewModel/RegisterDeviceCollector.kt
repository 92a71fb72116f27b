/*
 * Handles the result of registering the device at launch. On success it saves the returned device
 * key, then configures the device system with that key and an FCM token, then continues to
 * checkVersion. Errors become screen states whose retries rerun registerDevice or checkLogin.
 * KickedOff, PasswordRenew and TokenExpired change nothing.
 */
package com.zenlano.parklane.login.viewModel

import android.util.Log

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.DeviceKey
import com.zenlano.parklane.base.enums.ScreenState

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull

class RegisterDeviceCollector(private val viewModel: LaunchViewModel): FlowCollector<ApiResult<DeviceKey>> {
    override suspend fun emit(value: ApiResult<DeviceKey>) {
        when(value){
            is ApiResult.Success -> {
                // A success with null data returns here without saving a key or advancing.
                val data = value.data ?: return
                Log.d("pkl", "LaunchViewModel registerDevice result: $data")
                viewModel.dataStore.setDeviceKey(data.deviceKey)
                // Prefer the stored FCM token, fall back to the in-memory one
                viewModel.configureDeviceSystem(data.deviceKey, viewModel.dataStore.getPreferenceValue(viewModel.dataStore.fcmTokenKey).firstOrNull() ?: viewModel._fcmToken.asStateFlow().value)
                // The version check starts only after the key is saved and configureDeviceSystem
                // has returned.
                viewModel.checkVersion()
            }
            is ApiResult.ApiError -> viewModel.setUiState(ScreenState.ApiError(value.error))
            is ApiResult.PasswordRenew -> { }
            is ApiResult.NetworkError -> viewModel.setUiState(ScreenState.NetworkError {viewModel.registerDevice()})
            is ApiResult.NoNetworkError -> viewModel.setUiState(ScreenState.NoNetworkError {viewModel.checkLogin()})
            is ApiResult.KickedOff -> { }
            is ApiResult.TokenExpired -> { }
        }
    }
}
