/*
 * Routes each ApiResult of a password change into SettingViewModel state. Before each result is
 * handled, ChangePasswordDeferredBlock runs in an async on the given scope to reset the screen
 * state to ScreenState.None. Success and password errors go to _changePasswordState. Other API
 * errors, network failures and token expiry become screen states, and the ones that can be retried
 * carry a lambda that calls changePassword again with the three passwords kept as fields.
 * KickedOff clears the login state and logs out before its screen is shown.
 */
package com.zenlano.parklane.member.setting.viewModel

import com.zenlano.parklane.api.ApiException
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector

internal class ChangePasswordCollector(
    private val scope: CoroutineScope,
    private val viewModel: SettingViewModel,
    private val originPwd: String,
    private val newPwd: String,
    private val checkPwd: String,
) : FlowCollector<ApiResult<Any?>> {

    override suspend fun emit(value: ApiResult<Any?>) {
        // The reset is awaited at once, so ScreenState.None is written before any branch below
        // sets its own state, and the branch's state is the last one written.
        val resetUiState = scope.async {
            ChangePasswordDeferredBlock(viewModel).invoke(this)
        }
        resetUiState.await()
        when (value) {
            is ApiResult.Success<*> -> {
                viewModel._changePasswordState.emit(
                    ApiResult.Success<Any>(
                        (value as ApiResult.Success<Any>).data
                    )
                )
            }
            is ApiResult.ApiError -> {
                // Only RESULT_PASSWORD_ERROR goes to _changePasswordState for the screen to show.
                // Any other error code becomes a general ApiError screen state.
                if (
                    value.error.code != ApiException.RESULT_PASSWORD_ERROR
                ) {
                    viewModel.setUiState(
                        ScreenState.ApiError(
                            value.error
                        )
                    )
                } else {
                    viewModel._changePasswordState.emit(
                        ApiResult.ApiError(
                            value.error
                        )
                    )
                }
            }
            is ApiResult.NoNetworkError -> {
                viewModel.setUiState(
                    ScreenState.NoNetworkError {
                        // The retry action sends the same request again with the stored original,
                        // new and confirmation passwords.
                        viewModel.changePassword(originPwd, newPwd, checkPwd)
                    }
                )
            }
            is ApiResult.NetworkError -> {
                viewModel.setUiState(
                    ScreenState.NetworkError {
                        viewModel.changePassword(originPwd, newPwd, checkPwd)
                    }
                )
            }
            is ApiResult.KickedOff -> {
                // The login flag is set to false and the stored session is logged out before the
                // kicked-off state is shown.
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
                        viewModel.changePassword(originPwd, newPwd, checkPwd)
                    }
                )
            }
            is ApiResult.PasswordRenew -> {
            }
        }
    }
}
