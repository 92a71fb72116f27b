/*
 * Handles each result of a shop-info request for HomeViewModel. On success it converts the shop
 * data into a StoreInfo and emits it. On failure it sets a screen state, and most of those states
 * carry a retry that calls getShopInfo again with the same shopId.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.ShopInfo
import com.zenlano.parklane.api.model.result.StoreInfo
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

class ShopInfoCollector(
    private val viewModel : HomeViewModel,
    private val shopId: Int,
) : FlowCollector<ApiResult<ShopInfo>> {

    override suspend fun emit(value: ApiResult<ShopInfo>) {
        when (value) {
            is ApiResult.Success -> {
                // A success with null data emits nothing and leaves the screen state unchanged.
                value.data?.let { viewModel._storeInfo.emit(StoreInfo.setValueByShopInfo(it)) }
            }
            is ApiResult.NoNetworkError -> {
                // Cancels the view model's current job before showing the offline state; the
                // NetworkError branch below leaves the job running.
                viewModel.job?.cancel()
                viewModel.setUiState(ScreenState.NoNetworkError { viewModel.getShopInfo(shopId) })
            }
            is ApiResult.NetworkError -> {
                viewModel.setUiState(ScreenState.NetworkError { viewModel.getShopInfo(shopId) })
            }
            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(value.error))
            }
            is ApiResult.TokenExpired -> {
                viewModel.job?.cancel()
                viewModel.setUiState(ScreenState.TokenExpired { viewModel.getShopInfo(shopId) })
            }
            is ApiResult.KickedOff -> {
                // Clears the login flag and the stored session before showing the kicked-off
                // state; PasswordRenew results fall through and do nothing.
                viewModel._isLogin.emit(false)
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }
            is ApiResult.PasswordRenew -> {

            }
        }
    }
}
