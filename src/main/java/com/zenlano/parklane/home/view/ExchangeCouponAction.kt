/*
 * Forwards the given string unchanged to the view model's UTK coupon exchange request.
 */
package com.zenlano.parklane.home.view

internal class ExchangeCouponAction(
    private val homeActivity: HomeActivity
) : (String) -> Unit {
    override fun invoke(it: String) {
        homeActivity.mViewModel.getActivityExchangeUTKCoupon(it)
    }
}
