/*
 * Adapts a coupon page navigation action into a no-argument function that runs it.
 */
package com.zenlano.parklane.member.coupon.ui

class GotoCouponPageCallback(private val gotoCouponPage: () -> Unit) : Function0<Unit> {

    override fun invoke() {
        gotoCouponPage()
    }

}
