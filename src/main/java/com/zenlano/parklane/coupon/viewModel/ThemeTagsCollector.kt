/*
 * Routes each result of a perk-tag request into CouponListViewModel: success data is emitted to
 * the model's theme tags flow, and each error kind is turned into a screen state on the model.
 */
package com.zenlano.parklane.coupon.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.PerkTag
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

class ThemeTagsCollector(
    private val viewModel: CouponListViewModel,
) : FlowCollector<ApiResult<ArrayList<PerkTag>>> {
    override suspend fun emit(value: ApiResult<ArrayList<PerkTag>>) {
        when (value) {
            is ApiResult.Success -> {
                // Null data on a success ends the call early, emitting nothing.
                val data = value.data ?: return
                viewModel._themeTags.emit(data)
            }

            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(value.error))
            }

            is ApiResult.NoNetworkError -> {
                viewModel.setUiState(ScreenState.NoNetworkError {})
            }

            is ApiResult.NetworkError -> {
                // Retrying from this state calls getThemeTags again.
                viewModel.setUiState(ScreenState.NetworkError { viewModel.getThemeTags() })
            }

            is ApiResult.KickedOff -> {
                // Logout is called on the data store before the kicked-off state is set.
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }
            else -> {}
        }
    }
}
