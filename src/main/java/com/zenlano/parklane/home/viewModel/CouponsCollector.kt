/*
 * Handles each coupon-request result by updating HomeViewModel. A success publishes the coupon
 * list. API and network errors publish an empty list. No-network, kicked-off and token-expired
 * results change the screen state, and the retry actions call getCoupons again.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.CouponList
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector

class CouponsCollector(val viewModel: HomeViewModel) :
    FlowCollector<ApiResult<CouponList>> {
    override suspend fun emit(value: ApiResult<CouponList>) {
        // Set first for every result. It is true for any non-Success result, PasswordRenew
        // included.
        viewModel._getCouponsError.emit(value !is ApiResult.Success)
        if (value is ApiResult.Success) {
            // A Success with null data emits nothing, so the previously published coupons remain.
            value.data?.let {
                viewModel._coupons.emit(it)
            }
        } else if (value is ApiResult.ApiError) {
            // An empty list with both counts zero clears any coupons already shown.
            viewModel._coupons.emit(
                CouponList(arrayListOf(), 0, 0)
            )
        } else if (value is ApiResult.NoNetworkError) {
            // This branch cancels the running job but, unlike NetworkError, leaves _coupons
            // untouched.
            viewModel.job?.cancel()
            viewModel.setUiState(
                ScreenState.NoNetworkError(
                    action = {
                        viewModel.getCoupons()
                    }
                )
            )
        } else if (value is ApiResult.NetworkError) {
            viewModel._coupons.emit(
                CouponList(arrayListOf(), 0, 0)
            )
            viewModel.setUiState(
                ScreenState.NetworkError(
                    action = {
                        viewModel.getCoupons()
                    }
                )
            )
        } else if (value is ApiResult.KickedOff) {
            viewModel._isLogin.emit(false)
            // Runs after _isLogin is set false, before the KickedOff state is shown.
            viewModel.dataStore.logout()
            viewModel.setUiState(
                ScreenState.KickedOff(
                    error = value.error
                )
            )
        } else if (value is ApiResult.TokenExpired) {
            viewModel.job?.cancel()
            viewModel.setUiState(
                ScreenState.TokenExpired(
                    action = {
                        viewModel.getCoupons()
                    },
                )
            )
        } else if (value is ApiResult.PasswordRenew) {
        } //Do nothing
        else {
            // Any other ApiResult subtype fails loudly here.
            throw NoWhenBranchMatchedException()
        }
    }
}
