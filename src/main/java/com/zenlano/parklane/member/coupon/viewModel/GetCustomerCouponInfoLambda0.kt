/*
 * Captures status and page so getCustomerCouponInfo can be rerun later as a no-argument function.
 */
package com.zenlano.parklane.member.coupon.viewModel

internal class GetCustomerCouponInfoLambda0(
    private val viewModel: MyCouponViewModel,
    private val status: String,
    private val page: String
) : Function0<Unit> {
    override fun invoke() {
        viewModel.getCustomerCouponInfo(status, page)
    }
}
