/*
 * Maps each ApiResult of the account deletion onto SettingViewModel state. A Success with non-null
 * data emits true on _deleteSuccess. API errors, connectivity failures and token expiry become
 * screen states, and the ones that can be retried carry a lambda that calls deleteAccount again.
 * KickedOff sets the login flag to false and logs out the data store before the kicked-off state
 * is shown.
 */
package com.zenlano.parklane.member.setting.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteAccountCollector(
    private val viewModel: SettingViewModel,
) : FlowCollector<ApiResult<Any?>> {

    override suspend fun emit(value: ApiResult<Any?>) {
        when (value) {
            is ApiResult.Success<*> -> {
                // With null data nothing is emitted and no screen state is set, so the screen
                // stays as it was.
                if ((value as ApiResult.Success<Any>).data != null) {
                    viewModel._deleteSuccess.emit(true)
                }
            }
            is ApiResult.ApiError -> {
                viewModel.setUiState(
                    ScreenState.ApiError(
                        value.error
                    )
                )
            }
            is ApiResult.NoNetworkError -> {
                viewModel.setUiState(
                    ScreenState.NoNetworkError {
                        // The retry takes no arguments, because deleteAccount is called here
                        // without parameters.
                        viewModel.deleteAccount()
                    }
                )
            }
            is ApiResult.NetworkError -> {
                viewModel.setUiState(
                    ScreenState.NetworkError {
                        viewModel.deleteAccount()
                    }
                )
            }
            is ApiResult.KickedOff -> {
                viewModel._isLogin.emit(false)
                viewModel.dataStore.logout()
                viewModel.setUiState(
                    ScreenState.KickedOff(
                        value.error
                    )
                )
            }
            is ApiResult.TokenExpired -> {
                viewModel.setUiState(
                    ScreenState.TokenExpired {
                        viewModel.deleteAccount()
                    }
                )
            }
            is ApiResult.PasswordRenew -> {
            }
        }
    }
}
