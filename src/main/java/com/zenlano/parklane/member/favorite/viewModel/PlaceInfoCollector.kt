/*
 * Maps each place-info result to a screen state: success clears it, publishes store info built
 * from the place and, given a token, starts the user-info then media chain; failures set error
 * states, three of them carrying a retry that refetches this place.
 */
package com.zenlano.parklane.member.favorite.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.PropertyInfo
import com.zenlano.parklane.api.model.result.StoreInfo
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

class PlaceInfoCollector(private val viewModel: FavoriteViewModel, private val placeId: Int): FlowCollector<ApiResult<PropertyInfo>> {

    override suspend fun emit(value: ApiResult<PropertyInfo>) {
        when (value) {
            is ApiResult.Success -> {
                // The state is cleared before data is checked, so null data still ends at
                // ScreenState.None.
                viewModel.setUiState(ScreenState.None)
                value.data?.let {
                    viewModel._storeInfo.emit(StoreInfo.setValueByPropertyInfo(it))
                    // Without a token, no user-info request is made.
                    it.igToken?.let { token ->
                        viewModel.getIGUserInfo(token)
                    }
                }
            }
            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(value.error))
            }
            is ApiResult.NoNetworkError -> {
                viewModel.setUiState(ScreenState.NoNetworkError(PlaceInfoRetry0(viewModel, placeId)))
            }
            is ApiResult.NetworkError -> {
                viewModel.setUiState(ScreenState.NetworkError(PlaceInfoRetry1(viewModel, placeId)))
            }
            is ApiResult.KickedOff -> {
                // Calls logout on the data store before the kicked-off state is shown.
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }
            is ApiResult.TokenExpired -> {
                viewModel.setUiState(ScreenState.TokenExpired(PlaceInfoRetry2(viewModel, placeId)))
            }

            is ApiResult.PasswordRenew -> {}
            //TODO 我沒處理 PasswordRenew 的值，記得補上
        }
    }
}
