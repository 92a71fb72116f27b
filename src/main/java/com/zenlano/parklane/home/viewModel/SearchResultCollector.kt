/*
 * Handles each result of a shop search flow by writing successful shop lists straight into the
 * view model's search result stream and turning failures into screen states. The retry actions it
 * sets call back into refreshDataByTab or getShops, and network loss or token expiry first cancel
 * the view model's current job.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.Shops
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

class SearchResultCollector(
    private val viewModel: HomeViewModel
) : FlowCollector<ApiResult<Shops>> {

    override suspend fun emit(value: ApiResult<Shops>) {
        when (value) {
            is ApiResult.Success -> {
                // A success with null data emits nothing, so the previous results stay shown.
                value.data?.let {
                    viewModel._searchResultList.emit(it.dataList)
                }
            }

            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(value.error))
            }

            is ApiResult.NoNetworkError -> {
                viewModel.job?.cancel()
                viewModel.setUiState(ScreenState.NoNetworkError({ viewModel.refreshDataByTab() }))
            }

            is ApiResult.NetworkError -> {
                viewModel.setUiState(ScreenState.NetworkError({ viewModel.getShops() }))
            }

            is ApiResult.KickedOff -> {
                viewModel._isLogin.emit(false)
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }

            is ApiResult.TokenExpired -> {
                viewModel.job?.cancel()
                viewModel.setUiState(ScreenState.TokenExpired({ viewModel.refreshDataByTab() }))
            }

            is ApiResult.PasswordRenew -> {}
        }
    }
}
