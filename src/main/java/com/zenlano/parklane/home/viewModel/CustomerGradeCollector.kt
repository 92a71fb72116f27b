/*
 * Turns each customer-grade API result into home view model state. A success with data goes into
 * the model's grade flow. Each failure kind becomes a ScreenState that is set through the model.
 * Some of those states carry a retry lambda that calls back into the same model.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.CustomerGrades
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

class CustomerGradeCollector<T>(private val viewModel: HomeViewModel) : FlowCollector<ApiResult<CustomerGrades>> {
    override suspend fun emit(it: ApiResult<CustomerGrades>) {
        when (it) {
            is ApiResult.Success -> {
                // A success with null data emits nothing and leaves the UI state unchanged.
                it.data?.let { it ->
                    viewModel._grades.emit(it)
                }
            }

            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(it.error))
            }

            is ApiResult.NoNetworkError -> {
                // Cancels the model's job, if one is set, before showing the offline screen. Its
                // retry reloads the whole current tab, not only the grades.
                viewModel.job?.cancel()
                viewModel.setUiState(ScreenState.NoNetworkError { viewModel.refreshDataByTab() })
            }

            is ApiResult.NetworkError -> {
                // Unlike the offline case, this retry asks again only for customer grades, and no
                // job is cancelled first.
                viewModel.setUiState(ScreenState.NetworkError { viewModel.getCustomerGrade() })
            }

            is ApiResult.KickedOff -> {
                // Sets the login flag to false and calls the data store's logout before showing
                // the kicked-off screen with the server's error.
                viewModel._isLogin.emit(false)
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(it.error))
            }

            is ApiResult.TokenExpired -> {
                // Handled like the offline case: the job is cancelled and the retry refreshes the
                // current tab.
                viewModel.job?.cancel()
                viewModel.setUiState( ScreenState.TokenExpired{viewModel.refreshDataByTab()})
            }

            is ApiResult.PasswordRenew -> {}
        }
    }
}
