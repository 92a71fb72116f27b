/*
 * Turns a version-check result into launch-screen state: a successful result chooses which update
 * dialog state to post, and failures become screen error states whose retry actions call back into
 * the view model.
 */
package com.zenlano.parklane.login.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.CheckVersion
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.login.state.LaunchState

import kotlinx.coroutines.flow.FlowCollector

class CheckVersionCollector(private val viewModel: LaunchViewModel) :
    FlowCollector<ApiResult<CheckVersion>> {
    override suspend fun emit(value: ApiResult<CheckVersion>) {
        when (value) {
            is ApiResult.Success -> {
                value.data?.let {
                    // isNewest is checked before isForceUpdate, so a result with both true posts
                    // Newest; a null data payload posts nothing.
                    if (it.isNewest) viewModel._showUpdateDialog.postValue(
                        LaunchState.Newest
                    ) else if (it.isForceUpdate) viewModel._showUpdateDialog.postValue(
                        LaunchState.ForceUpdate
                    ) else viewModel._showUpdateDialog.postValue(
                        LaunchState.OptionalUpdate
                    )
                }
            }

            is ApiResult.ApiError -> {
                // API errors pass the server error into the screen state with no retry action.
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
                    // A network failure retries only the version check, not the whole checkLogin
                    // flow.
                    viewModel.checkVersion()
                })
            }

            is ApiResult.KickedOff -> {}

            is ApiResult.TokenExpired -> {}

            is ApiResult.PasswordRenew -> {}
        }
    }
}
