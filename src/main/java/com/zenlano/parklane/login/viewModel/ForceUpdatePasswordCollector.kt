/*
 * Maps the result of a forced password update into login view model state. Success clears the
 * screen and sends a fixed success message on the register channel, and failures become screen
 * states. A kicked-off result logs the user out before the KickedOff state is shown.
 */
package com.zenlano.parklane.login.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.body.UpdatePasswordBody
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

internal class ForceUpdatePasswordCollector<T>(
    private val viewModel: LoginViewModel,
    private val updatePassword: UpdatePasswordBody
) : FlowCollector<ApiResult<T>> {
    override suspend fun emit(value: ApiResult<T>) {
        if (value is ApiResult.Success) {
            viewModel.setUiState(ScreenState.None)
            viewModel.registerChannel.send("line_user_success")
        } else if (value is ApiResult.ApiError) {
            viewModel.setUiState(ScreenState.ApiError(value.error))
        } else if (value is ApiResult.NoNetworkError) {
            viewModel.setUiState(ScreenState.NoNetworkError({}))
        } else if (value is ApiResult.NetworkError) {
            viewModel.setUiState(
                ScreenState.NetworkError(
                {
                    // The retry resubmits the same password body held by this collector.
                    viewModel.forceUpdatePassword(updatePassword)
                }
            ))
        } else if (value is ApiResult.KickedOff) {
            // Logout runs before the KickedOff state is set, so the stored session is already
            // cleared when that state is published.
            viewModel.dataStore.logout()
            viewModel.setUiState(ScreenState.KickedOff(value.error))
        } else if (value is ApiResult.TokenExpired || value is ApiResult.PasswordRenew) {
            //do nothing
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
