/*
 * Routes each result of a place-list request into CouponListViewModel: success data is emitted to
 * the model's places flow, and each error kind becomes a screen state set on the model.
 */
package com.zenlano.parklane.coupon.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.PlaceListItem
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

class PlacesCollector(
    private val viewModel: CouponListViewModel,
) : FlowCollector<ApiResult<ArrayList<PlaceListItem>>> {
    override suspend fun emit(value: ApiResult<ArrayList<PlaceListItem>>) {
        when (value) {
            is ApiResult.Success -> {
                // A success with null data returns early, so nothing is emitted and the UI state
                // is left as it was.
                val data = value.data ?: return
                viewModel._places.emit(data)
            }

            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(value.error))
            }

            is ApiResult.NoNetworkError -> {
                viewModel.setUiState(ScreenState.NoNetworkError {})
            }

            is ApiResult.NetworkError -> {
                // The network error state carries getPlaces as its retry action, so a retry
                // repeats this same request.
                viewModel.setUiState(ScreenState.NetworkError { viewModel.getPlaces() })
            }

            is ApiResult.KickedOff -> {
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }
            else -> {}
        }
    }
}
