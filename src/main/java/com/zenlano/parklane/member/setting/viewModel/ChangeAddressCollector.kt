/*
 * Maps each ApiResult of an address-change request onto SettingViewModel state. Success, and an
 * ApiError whose code equals ApiException.RESULT_PASSWORD_ERROR, reset the UI state to None and
 * are re-emitted on _changeAddressState for the screen to handle. Every other outcome becomes a
 * ScreenState. The network and token-expiry states carry a retry callback, and KickedOff clears
 * the login flag and logs out through dataStore before its state is set. PasswordRenew results are
 * ignored.
 */
package com.zenlano.parklane.member.setting.viewModel

import com.zenlano.parklane.api.ApiException
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

class ChangeAddressCollector<T>(
    private val viewModel: SettingViewModel,
    private val cityCode: String,
    private val zipCode: String
): FlowCollector<ApiResult<T>> {
    override suspend fun emit(value: ApiResult<T>) {
        when(value){
            is ApiResult.Success -> {
                viewModel.setUiState(ScreenState.None)
                viewModel._changeAddressState.emit(ApiResult.Success(value.data))
            }
            is ApiResult.ApiError -> {
                // Error 41004 is passed on to the screen's own state instead of the generic error UI
                if (value.error.code != ApiException.RESULT_PASSWORD_ERROR)
                    // Any other API error goes to the shared error UI, and nothing is emitted on
                    // _changeAddressState.
                    viewModel.setUiState(ScreenState.ApiError(value.error))
                else {
                    viewModel.setUiState(ScreenState.None)
                    viewModel._changeAddressState.emit(ApiResult.ApiError(value.error))
                }
            }
            is ApiResult.NoNetworkError -> {
                viewModel.setUiState(ScreenState.NoNetworkError{
                    // Retry re-runs changeAddress with the cityCode and zipCode captured at
                    // construction, as do the NetworkError and TokenExpired cases.
                    viewModel.changeAddress(cityCode, zipCode)
                })
            }
            is ApiResult.NetworkError -> {
                viewModel.setUiState(ScreenState.NetworkError{
                    viewModel.changeAddress(cityCode, zipCode)
                })
            }
            is ApiResult.KickedOff -> {
                viewModel._isLogin.emit(false)
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }
            is ApiResult.TokenExpired -> {
                viewModel.setUiState(ScreenState.TokenExpired{
                    viewModel.changeAddress(cityCode, zipCode)
                })
            }
            is ApiResult.PasswordRenew -> {}
        }
    }
}
