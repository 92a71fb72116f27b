/*
 * Maps each ApiResult of a season-info request onto HomeViewModel. Network and API errors become a
 * ScreenState through setUiState, and success publishes the data to _seasonInfo. A kicked-off
 * result clears the login flag and logs out through the data store before the kicked-off screen is
 * shown.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.SeasonInfo
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

class GetSeasonInfoCollector(private val homeViewModel: HomeViewModel) :
    FlowCollector<ApiResult<SeasonInfo?>> {
    override suspend fun emit(value: ApiResult<SeasonInfo?>) {
        when (value) {
            is ApiResult.NetworkError -> {
                // The state's callback calls getSeasonInfo again, which re-runs the request.
                homeViewModel.setUiState(ScreenState.NetworkError {
                    homeViewModel.getSeasonInfo()
                })
            }

            is ApiResult.NoNetworkError -> {
                homeViewModel.setUiState(ScreenState.NoNetworkError {

                })
            }

            is ApiResult.Success -> {
                // If data is null, the method returns early and _seasonInfo keeps its previous
                // value.
                homeViewModel._seasonInfo.emit(value.data ?: return)
            }

            is ApiResult.TokenExpired -> {

            }

            is ApiResult.ApiError -> {

                homeViewModel.setUiState(ScreenState.ApiError(value.error))
            }

            is ApiResult.KickedOff -> {
                homeViewModel._isLogin.emit(false)
                homeViewModel.dataStore.logout()
                homeViewModel.setUiState(ScreenState.KickedOff(value.error))
            }

            is ApiResult.PasswordRenew -> {

            }
        }
    }

}
