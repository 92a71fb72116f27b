/*
 * Captures a MyCouponViewModel with tab, page and limit, and each invoke calls getCustomerCoupons
 * with exactly those captured arguments, limit possibly null.
 */
package com.zenlano.parklane.member.coupon.viewModel

import com.zenlano.parklane.member.coupon.enums.MyCouponTab

class GetCustomerCouponsLambda2(
    private val viewModel: MyCouponViewModel,
    private val tab: MyCouponTab,
    private val page: Int,
    private val limit: Int?
) : Function0<Unit> {
    override fun invoke() {
        viewModel.getCustomerCoupons(
            tab = tab,
            page = page,
            limit = limit
        )
    }
}
