/*
 * Routes a customer-assets result into the view model. Success with data replaces the assets
 * state, and null data changes nothing. Failures become screen states, and the network and
 * token-expired retries call getCustomerAssets again. Unlike the coupon collector, it leaves the
 * loading flag untouched.
 */
package com.zenlano.parklane.coupon.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.CustomerAssets
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

class CustomerAssetsCollector(private val model: CouponListViewModel) : FlowCollector<ApiResult<CustomerAssets>> {

    override suspend fun emit(result: ApiResult<CustomerAssets>) {
        when (result) {

            is ApiResult.Success -> {
                val data = result.data ?: return
                // Replaces the previous assets outright rather than merging them as coupon pages
                // are.
                model._assets.emit(data)
            }
            is ApiResult.ApiError -> {
                model.setUiState(ScreenState.ApiError(result.error))
            }
            is ApiResult.NoNetworkError -> {
                model.setUiState(ScreenState.NoNetworkError({
                    model.getCustomerAssets()
                }))
            }
            is ApiResult.NetworkError -> {
                model.setUiState(ScreenState.NetworkError({
                    model.getCustomerAssets()
                }))
            }
            is ApiResult.KickedOff -> {
                // Logout happens before the kicked-off state is published.
                model.dataStore.logout()
                model.setUiState(ScreenState.KickedOff(result.error))
            }
            is ApiResult.TokenExpired -> {
                model.setUiState(ScreenState.TokenExpired({
                    model.getCustomerAssets()
                }))
            }

            else -> {
            }
        }
    }
}
