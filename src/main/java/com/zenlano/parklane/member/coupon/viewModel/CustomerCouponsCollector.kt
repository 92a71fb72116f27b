/*
 * Receives each paged coupon result from the view model's flow and turns it into view model state.
 * On success it sorts that page's coupons for the current tab and appends them to the list already
 * held, or starts a new list. It then marks the first load as complete and records either that the
 * last page was reached or the current page number. Failure results become screen states through
 * setUiState. The network and token-expired states carry a retry that requests the same tab, page
 * and page size again. It writes straight into the view model's underscored flows, so it shares
 * that state with CustomerCouponsLoader, which creates it.
 */
package com.zenlano.parklane.member.coupon.viewModel

import com.zenlano.parklane.api.ApiException
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.CustomerCoupon
import com.zenlano.parklane.api.model.result.CustomerCoupons
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.member.coupon.enums.MyCouponStatus
import com.zenlano.parklane.member.coupon.enums.MyCouponTab
import kotlinx.coroutines.flow.FlowCollector

class CustomerCouponsCollector(private val viewModel: MyCouponViewModel,
                               private val couponListStatus :MyCouponTab,
                               private val page: Int,
                               private val pageSize: Int? ) : FlowCollector<ApiResult<CustomerCoupons>> {
    override suspend fun emit(it: ApiResult<CustomerCoupons>) {
        when (it) {


            is ApiResult.Success -> {
                    // The loader raises this loading-more flag for pages after the first; it is
                    // emitted as false only when it is currently true.
                    if (viewModel._isSmartLoading.value) {
                        viewModel._isSmartLoading.emit(false)
                    }

                    // A success with null data changes nothing beyond clearing that flag.
                    it.data?.let { coupons ->
                        val items = arrangeCouponListByTab(couponListStatus,coupons)

                        val currentList = viewModel._coupons.value
                        // For page 1 the loader has already emitted an empty list, so the items
                        // replace it; later pages append. For example, 10 held coupons plus 10 new
                        // ones emit a list of 20.
                        if (currentList.isNullOrEmpty()) {
                            viewModel._coupons.emit(items)
                        } else {
                            val updatedItems = mutableListOf<CustomerCoupon>()
                            updatedItems.addAll(currentList)
                            updatedItems.addAll(items)

                            // A new ArrayList is emitted, and the list that was held is not
                            // modified.
                            viewModel._coupons.emit(ArrayList(updatedItems))
                        }

                        viewModel._initialComplete.emit(true)

                        // Example: with totalPage 3, page 2 is stored as the current page, while
                        // page 3 sets the last-page flag and leaves the stored page unchanged.
                        if (page >= coupons.totalPage) {
                            viewModel._isLastPage.emit(true)

                        } else {
                            viewModel._page.emit(page)

                        }
                    }


            }

            is ApiResult.ApiError -> {
                onApiError(it.error)
            }

            is ApiResult.NoNetworkError -> {
                onNoNetwork()
            }

            is ApiResult.KickedOff -> {
                onKickedOff(it.error)
            }

            is ApiResult.NetworkError -> {

                onNetworkError()

            }

            is ApiResult.TokenExpired -> {
                onTokenExpired()
            }

            is ApiResult.PasswordRenew -> {
                //DO NOTHING
            }
        }

    }


    private fun arrangeCouponListByTab(couponListStatus: MyCouponTab, coupons: CustomerCoupons) : ArrayList<CustomerCoupon>{
        val itemsArrange = arrayListOf<CustomerCoupon>()
        val items : MutableList<CustomerCoupon> = coupons.customerCouponList.toMutableList()
        when (couponListStatus) {
            // Only this tab is split by status; every other tab is one list ordered by
            // CouponEndAtComparator2.
            MyCouponTab.CAN_BE_USED -> {
                itemsArrange.clear()

                // Coupons that are not ineffective come first, ineffective ones after them
                val grouped =
                    items.groupBy { couponStatus -> couponStatus.couponStatus == MyCouponStatus.INEFFECTIVE }

                // grouped[false] holds the coupons that are not INEFFECTIVE; they come first,
                // earliest endAt first.
                val inactiveList = grouped[false]
                val otherList = grouped[true]
                inactiveList?.let {
                    itemsArrange.addAll(it.sortedWith(CouponEndAtComparator1()))
                }
                otherList?.let {
                    // Not yet effective, so the earliest startAt comes first.
                    itemsArrange.addAll(it.sortedWith(CouponStartAtComparator()))
                }
            }

            else -> {
                itemsArrange.clear()
                itemsArrange.addAll(items.sortedWith(CouponEndAtComparator2()))
            }
        }

    return itemsArrange
    }

    private fun onApiError(error: ApiException) {
        viewModel.setUiState(ScreenState.ApiError(error))
    }


    private fun onNoNetwork() {
        viewModel.setUiState(
            ScreenState.NoNetworkError({ viewModel.getCustomerCoupons(couponListStatus,page,pageSize) },
            )
        )
    }

    private fun onNetworkError() {
        viewModel.setUiState(
            ScreenState.NetworkError({ viewModel.getCustomerCoupons(couponListStatus,page,pageSize) },

            )
        )

    }


    private suspend fun onKickedOff(error: ApiException) {
        // Logs out through the data store before the screen state is set, and this state offers no
        // retry.
        viewModel.dataStore.logout()
        viewModel.setUiState(ScreenState.KickedOff(error))
    }

    private fun onTokenExpired() {
        viewModel.setUiState(ScreenState.TokenExpired({
            viewModel.getCustomerCoupons(couponListStatus,page,pageSize)

        }))
    }
}
