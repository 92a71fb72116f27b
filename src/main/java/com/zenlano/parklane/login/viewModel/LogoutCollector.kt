/*
 * Maps the result of a logout request onto LaunchViewModel. Success moves on to checkReadOOBE. A
 * network error's retry repeats logout, while a missing network retries from checkLogin. KickedOff
 * only calls the data store's logout and sets no screen state.
 */
package com.zenlano.parklane.login.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.base.enums.ScreenState

import kotlinx.coroutines.flow.FlowCollector

class LogoutCollector(private val viewModel: LaunchViewModel): FlowCollector<ApiResult<*>>{
    override suspend fun emit(value: ApiResult<*>) {
        when(value){
            is ApiResult.Success -> viewModel.checkReadOOBE()
            is ApiResult.ApiError -> viewModel.setUiState(ScreenState.ApiError(value.error))
            is ApiResult.PasswordRenew -> { }
            is ApiResult.NetworkError -> viewModel.setUiState(ScreenState.NetworkError {viewModel.logout()})
            is ApiResult.NoNetworkError -> viewModel.setUiState(ScreenState.NoNetworkError {viewModel.checkLogin()})
            is ApiResult.KickedOff -> viewModel.dataStore.logout()
            is ApiResult.TokenExpired -> { }
        }
    }
}
