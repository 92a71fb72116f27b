/*
 * Collects the result flow of a coupon info request and routes each outcome into
 * MyCouponViewModel: success data goes to its _couponInfo flow, failures become a screen state.
 * The no-network, network-error and token-expired states carry a callback that calls
 * getCustomerCouponInfo again with the same couponId and barcodeIndex, so the request can be
 * rerun.
 */
package com.zenlano.parklane.member.coupon.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.CustomerCouponInfo
import com.zenlano.parklane.base.enums.ScreenState

import kotlinx.coroutines.flow.FlowCollector

class GetCustomerCouponInfoCollector(
    private val viewModel: MyCouponViewModel,
    private val couponId: String,
    private val barcodeIndex: String,
): FlowCollector<ApiResult<CustomerCouponInfo>> {
    override suspend fun emit(value: ApiResult<CustomerCouponInfo>) {
        when (value) {
            is ApiResult.Success -> {
                // A success with null data is dropped without emitting anything or changing the UI
                // state.
                val buffer = value.data ?: return
                viewModel._couponInfo.emit(buffer)
            }

            is ApiResult.ApiError -> viewModel.setUiState(ScreenState.ApiError(value.error))
            is ApiResult.KickedOff -> {
                // Logs out through dataStore before setting the kicked-off state.
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }
            is ApiResult.NoNetworkError -> viewModel.setUiState(ScreenState.NoNetworkError({
                viewModel.getCustomerCouponInfo(
                    couponId = couponId,
                    barcodeIndex = barcodeIndex
                )
            }))
            is ApiResult.NetworkError -> viewModel.setUiState(ScreenState.NetworkError({
                viewModel.getCustomerCouponInfo(
                    couponId = couponId,
                    barcodeIndex = barcodeIndex
                )
            }))
            is ApiResult.PasswordRenew -> {
                // do nothing here
            }
            is ApiResult.TokenExpired -> {
                // No logout happens in this branch; only the retry callback is offered.
                viewModel.setUiState(ScreenState.TokenExpired({
                    viewModel.getCustomerCouponInfo(
                        couponId = couponId,
                        barcodeIndex = barcodeIndex
                    )
                }))
            }
        }
    }
}
