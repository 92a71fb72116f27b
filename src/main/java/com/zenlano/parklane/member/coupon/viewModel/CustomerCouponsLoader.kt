/*
 * Starts one page load for a coupon tab. It records the tab as selected if it changed, then either
 * clears the coupon list for page 1 or raises the loading-more flag for later pages. It then
 * collects the coupon flow into a collector for the same tab and page.
 */
package com.zenlano.parklane.member.coupon.viewModel

import com.zenlano.parklane.member.coupon.enums.MyCouponTab
import kotlinx.coroutines.CoroutineScope

class CustomerCouponsLoader(private val couponListStatus :MyCouponTab,
                            private val viewModel: MyCouponViewModel,
                            private val page: Int,
                            private val pageSize: Int? ) {

    suspend operator fun invoke(scope: CoroutineScope) {

        if (couponListStatus != viewModel._selectedTab.value) {
            viewModel._selectedTab.emit(couponListStatus)
        }

        // A page below 1 neither clears the list nor sets the flag.
        if (page == 1) {
            viewModel._coupons.emit(arrayListOf())
        } else if (page > 1) {
            viewModel._isSmartLoading.emit(true)
        }


         viewModel
            .getCustomerCouponsFlow(couponListStatus.typeValue, page, pageSize)
            .collect(CustomerCouponsCollector(viewModel,couponListStatus,page,pageSize))

    }

}
