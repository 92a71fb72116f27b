/*
 * Turns each grade-progress API result into home view model state. A success with data is emitted
 * to the model's progress flow. Each failure becomes a ScreenState set through the model, and its
 * retry lambda calls back into that same model.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.CustomerGradeProgress
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

class CustomerGradeProgressCollector<T>(private val viewModel: HomeViewModel) :
    FlowCollector<ApiResult<CustomerGradeProgress>> {
    override suspend fun emit(it: ApiResult<CustomerGradeProgress>) {
        when (it) {
            is ApiResult.Success -> {
                // Null data on success emits nothing, so observers of the progress flow see no
                // update.
                it.data?.let { it ->
                    viewModel._customerGradeProgress.emit(it)
                }
            }

            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(it.error))
            }

            is ApiResult.NoNetworkError -> {
                // Cancels the model's job, if any, and offers a retry that refreshes the whole
                // current tab.
                viewModel.job?.cancel()
                viewModel.setUiState(ScreenState.NoNetworkError { viewModel.refreshDataByTab() })
            }

            is ApiResult.NetworkError -> {
                // This retry asks again only for grade progress, and the job is left running.
                viewModel.setUiState(ScreenState.NetworkError { viewModel.getCustomerGradeProgress() })
            }

            is ApiResult.KickedOff -> {
                // Clears login in the order flag, then data store logout, then the kicked-off
                // screen.
                viewModel._isLogin.emit(false)
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(it.error))
            }

            is ApiResult.TokenExpired -> {
                // The job is cancelled and the retry refreshes the current tab, as in the offline
                // branch.
                viewModel.job?.cancel()
                viewModel.setUiState( ScreenState.TokenExpired{viewModel.refreshDataByTab()})
            }

            is ApiResult.PasswordRenew -> {}
        }
    }
}
