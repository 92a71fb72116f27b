/*
 * Turns each result of a coupon exchange request into a view model update: success refreshes the
 * coupon info, and each failure becomes a screen state. The no-network, network and token-expired
 * states carry a function that calls couponExchange again with the same barcode. An API error or a
 * kick-off carries only the error.
 */
package com.zenlano.parklane.member.coupon.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

internal class MyCouponViewModelCouponExchangeCollector(
    private val viewModel: MyCouponViewModel,
    private val couponBarcode: String
) : FlowCollector<ApiResult<Any>> {
    override suspend fun emit(value: ApiResult<Any>) {
        // The when covers every ApiResult case, and a PasswordRenew result leaves the state
        // unchanged.
        when (value) {
            is ApiResult.Success -> viewModel.refreshCouponInfo()
            is ApiResult.ApiError -> viewModel.setUiState(ScreenState.ApiError(value.error))
            is ApiResult.NoNetworkError -> viewModel.setUiState(
                ScreenState.NoNetworkError(
                    CouponExchangeLambda0(viewModel, couponBarcode)
                )
            )

            is ApiResult.NetworkError -> viewModel.setUiState(
                ScreenState.NetworkError(
                    CouponExchangeLambda1(viewModel, couponBarcode)
                )
            )

            is ApiResult.KickedOff -> {
                // Logout is awaited before the kicked-off state is set.
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }

            is ApiResult.TokenExpired -> viewModel.setUiState(
                ScreenState.TokenExpired(
                    CouponExchangeLambda2(viewModel, couponBarcode)
                )
            )

            is ApiResult.PasswordRenew -> {}
        }
    }
}
