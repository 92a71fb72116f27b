/*
 * Turns each ApiResult from an activity-info request into HomeViewModel state. On success with
 * data it clears the screen state and publishes the activity. On failure it sets a matching error
 * state. The no-network, network-error and token-expired states carry a retry lambda that calls
 * getActivityInfo again with the same activityId.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.ActivityInfo
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class GetActivityInfoCollector(private val viewModel: HomeViewModel, private val activityId: Int) : FlowCollector<ApiResult<ActivityInfo>> {
    override suspend fun emit(value: ApiResult<ActivityInfo>) {
        when (value) {
            is ApiResult.Success -> {
                // A Success whose data is null changes nothing: there is no delay, no state reset
                // and no emission.
                value.data?.let {
                    delay(100)
                    viewModel.setUiState(ScreenState.None)
                    viewModel._activityInfo.emit(it)
                }
            }

            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(value.error))
            }

            is ApiResult.NoNetworkError -> {
                // Cancels the view model's current job, if one exists, before the retry state is
                // shown.
                viewModel.job?.cancel()
                viewModel.setUiState(ScreenState.NoNetworkError {
                    viewModel.getActivityInfo(activityId)
                })
            }

            is ApiResult.NetworkError -> {
                viewModel.setUiState(ScreenState.NetworkError {
                    viewModel.getActivityInfo(activityId)
                })
            }

            is ApiResult.KickedOff -> {
                // The login flag is set to false first, then the data store logs out, and only
                // then is the kicked-off screen state set.
                viewModel._isLogin.emit(false)
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }
            is ApiResult.TokenExpired -> {
                viewModel.job?.cancel()
                viewModel.setUiState(ScreenState.TokenExpired {
                    viewModel.getActivityInfo(activityId)
                })
            }

            is ApiResult.PasswordRenew -> {}
        }
    }
}
