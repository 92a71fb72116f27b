/*
 * Handles one page of coupon results for the view model. On success it appends the page's coupons
 * to the shared coupon state flow, then records whether this was the last page and which page was
 * loaded. Failures become screen states, and the retry callbacks request the same page again. A
 * kicked-off result logs out before its state is set, and any other result type is ignored.
 */
package com.zenlano.parklane.coupon.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.Coupon
import com.zenlano.parklane.api.model.result.CouponList
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow

class CouponsCollector(private val model: CouponListViewModel, private val page: Int) : FlowCollector<ApiResult<CouponList>> {

    override suspend fun emit(result: ApiResult<CouponList>) {
        // The flag is cleared before branching, so it resets on errors and on a success with null
        // data too.
        model._isContentLoading.emit(false)
        when (result) {

            is ApiResult.Success -> {
                val data = result.data ?: return
                val oldList = model._coupons.asStateFlow().value
                // Append the new page to the coupons already loaded
                if (!oldList.isNullOrEmpty()) {
                    // A new list is built instead of mutating the old one, so the state flow sees
                    // an unequal value and emits it.
                    val newList = arrayListOf<Coupon>()
                    newList.addAll(oldList)
                    newList.addAll(data.dataList)
                    model._coupons.emit(newList)
                } else {
                    model._coupons.emit(data.dataList)
                }
                // With totalPage 3, page 2 gives false and page 3 gives true; a page beyond the
                // total also counts as the last.
                model._isLastPage.emit(if (page < data.totalPage) false else true)
                model._page.emit(page)
            }


            is ApiResult.ApiError -> {
                model.setUiState(ScreenState.ApiError(result.error))
            }
            is ApiResult.NoNetworkError -> {
                model.setUiState(ScreenState.NoNetworkError({
                    model.getCoupons(page)
                }))
            }
            is ApiResult.NetworkError -> {
                model.setUiState(ScreenState.NetworkError({
                    model.getCoupons(page)
                }))
            }
            is ApiResult.KickedOff -> {
                model.dataStore.logout()
                model.setUiState(ScreenState.KickedOff(result.error))
            }
            is ApiResult.TokenExpired -> {
                model.setUiState(ScreenState.TokenExpired({
                    model.getCoupons(page)
                }))
            }

            else -> {
            }
        }
    }
}
