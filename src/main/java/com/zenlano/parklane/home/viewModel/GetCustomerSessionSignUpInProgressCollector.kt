/*
 * Collects ApiResult values holding today's session list and passes them to HomeViewModel,
 * emitting a non-null Success list into its sessions-today flow and turning failures into
 * ScreenState values. The branches match GetCustomerInfoCollector except that NetworkError retries
 * getCustomerSessionSignUpInProgress.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.MySessionToday
import com.zenlano.parklane.base.enums.ScreenState
import java.util.ArrayList
import kotlinx.coroutines.flow.FlowCollector

internal class GetCustomerSessionSignUpInProgressCollector(private val viewModel: HomeViewModel) :
    FlowCollector<ApiResult<ArrayList<MySessionToday>>> {
    override suspend fun emit(value: ApiResult<ArrayList<MySessionToday>>) {
        when (value) {
            is ApiResult.Success -> {
                value.data?.let {
                    // A null list on Success emits nothing and does not change the UI state.
                    viewModel._customerSessionsToday.emit(it)
                }
            }

            is ApiResult.TokenExpired -> {
                // Cancel the running job before showing the expired-token state
                viewModel.job?.cancel()
                // Both the expired-token and no-network retries go through refreshDataByTab, and
                // each runs after the view model's job has been cancelled.
                viewModel.setUiState(ScreenState.TokenExpired(viewModel::refreshDataByTab))
            }

            is ApiResult.NoNetworkError -> {
                // Cancel the running job before showing the no-network state
                viewModel.job?.cancel()
                viewModel.setUiState(ScreenState.NoNetworkError { viewModel.refreshDataByTab() })
            }

            is ApiResult.NetworkError -> {
                viewModel.setUiState(ScreenState.NetworkError(viewModel::getCustomerSessionSignUpInProgress))
            }

            is ApiResult.PasswordRenew -> {

            }

            is ApiResult.KickedOff -> {
                // Logout runs in a fixed order: the login flag is set to false, then
                // dataStore.logout is called, then the kicked-off state shows the server error.
                viewModel._isLogin.emit(false)
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }

            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(value.error))
            }
        }
    }
}
