/*
 * Turns the result of a shop-info request into view-model state: a success becomes store info, and
 * each failure becomes a screen state. The no-network, network and token-expiry states carry a
 * retry that calls getShopInfo again with the same shopId, so one collector serves a single shop.
 */
package com.zenlano.parklane.member.favorite.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.ShopInfo
import com.zenlano.parklane.api.model.result.StoreInfo
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

class ShopInfoCollector(
    private val viewModel: FavoriteViewModel,
    private val shopId: Int,
) : FlowCollector<ApiResult<ShopInfo>> {
   override suspend fun emit(result: ApiResult<ShopInfo>) {
      when(result) {
         is ApiResult.Success -> result.data?.let {
            // A success whose data is null emits nothing.
            viewModel._storeInfo.emit(StoreInfo.setValueByShopInfo(it))
         }
         is ApiResult.ApiError -> viewModel.setUiState(ScreenState.ApiError(result.error))
         is ApiResult.NoNetworkError -> viewModel.setUiState(ScreenState.NoNetworkError { viewModel.getShopInfo(shopId) })
         is ApiResult.NetworkError -> viewModel.setUiState(ScreenState.NetworkError { viewModel.getShopInfo(shopId) })
         is ApiResult.KickedOff -> {
            // The logout on dataStore runs before the kicked-off state is set.
            viewModel.dataStore.logout()
            viewModel.setUiState(ScreenState.KickedOff(result.error))
         }
         is ApiResult.TokenExpired -> viewModel.setUiState(ScreenState.TokenExpired { viewModel.getShopInfo(shopId) })
         is ApiResult.PasswordRenew -> {}
      }
   }
}
