/*
 * Handles each result of the place-info request. On success the PropertyInfo becomes a StoreInfo
 * held by the view model, and an IG token, when one is present, starts a lookup of IG user info.
 * The network, no-network and token-expired errors all set a screen state whose retry calls
 * getPlaceInfo again with the same placeId.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.PropertyInfo
import com.zenlano.parklane.api.model.result.StoreInfo
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

class HomeViewModelGetPlaceInfoCollector(
    private val viewModel: HomeViewModel,
    private val placeId: Int
) : FlowCollector<ApiResult<PropertyInfo>> {
    override suspend fun emit(value: ApiResult<PropertyInfo>) {
        when (value) {
            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(value.error))
            }
            is ApiResult.NetworkError -> {
                viewModel.setUiState(ScreenState.NetworkError {
                    viewModel.getPlaceInfo(placeId = placeId)
                })
            }
            is ApiResult.NoNetworkError -> {
                // Only the no-network and token-expired cases cancel the job of the view model. A
                // plain network error leaves it running.
                viewModel.job?.cancel()
                viewModel.setUiState(ScreenState.NoNetworkError {
                    viewModel.getPlaceInfo(placeId = placeId)
                })
            }
            is ApiResult.Success -> {
                // The state is reset to None before the data is published, which clears any error
                // screen shown earlier.
                viewModel.setUiState(ScreenState.None)
                value.data?.let { randomApiResultFormat ->

                    //store info
                    val model = StoreInfo.setValueByPropertyInfo(randomApiResultFormat)
                    viewModel._storeInfo.emit(model)

                    // A null token skips the IG lookup, so the !! is reached only after this
                    // check.
                    if (randomApiResultFormat.igToken != null) {
                        viewModel.getIGUserInfo(randomApiResultFormat.igToken!!)
                    }
                }
            }
            is ApiResult.TokenExpired -> {
                viewModel.job?.cancel()
                viewModel.setUiState(ScreenState.TokenExpired {
                    viewModel.getPlaceInfo(placeId = placeId)
                })
            }
            is ApiResult.KickedOff -> {
                // The login flag becomes false and the stored session is logged out before the
                // error is shown.
                viewModel._isLogin.emit(false)
                viewModel.dataStore.logout()
                viewModel.setUiState(
                    ScreenState.KickedOff(
                        value.error
                    )
                )
            }
            is ApiResult.PasswordRenew -> {
            }
        }
    }

}
