/*
 * Holds a view model and barcode so couponExchange can be repeated later without arguments.
 */
package com.zenlano.parklane.member.coupon.viewModel

internal class CouponExchangeLambda1(
    private val viewModel: MyCouponViewModel,
    private val couponBarcode: String
) : Function0<Unit> {
    override fun invoke() {
        viewModel.couponExchange(couponBarcode)
    }
}
