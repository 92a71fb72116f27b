/*
 * Handles the ApiResult of a logout request: on success it clears the session and signals
 * completion, and otherwise it sets a ScreenState. Each retry lambda calls viewModel.logout()
 * again, which issues the whole request anew.
 */
package com.zenlano.parklane.member.setting.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.base.enums.ScreenState

import kotlinx.coroutines.flow.FlowCollector

class LogoutCollector(
    private val viewModel: SettingViewModel
) : FlowCollector<ApiResult<Any?>> {

    override suspend fun emit(result: ApiResult<Any?>) {
        when (result) {
            is ApiResult.Success -> {
                // Here the dataStore is cleared first, then _isLogin becomes false, and only then
                // is true emitted to _logoutSuccess.
                viewModel.dataStore.logout()
                viewModel._isLogin.emit(false)
                viewModel._logoutSuccess.emit(true)
            }
            is ApiResult.ApiError -> viewModel.setUiState(ScreenState.ApiError(result.error))
            is ApiResult.NoNetworkError -> viewModel.setUiState(
                ScreenState.NoNetworkError { viewModel.logout() }
            )
            is ApiResult.NetworkError -> viewModel.setUiState(
                ScreenState.NetworkError { viewModel.logout() }
            )
            is ApiResult.TokenExpired -> viewModel.setUiState(
                ScreenState.TokenExpired { viewModel.logout() }
            )
            is ApiResult.KickedOff -> {
                // When kicked off, the flag drops before dataStore.logout(), the reverse of the
                // success path.
                viewModel._isLogin.emit(false)
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(result.error))
            }
            is ApiResult.PasswordRenew -> {}
        }
    }
}
