/*
 * A callback that takes an Int, ignores it and does nothing.
 */
package com.zenlano.parklane.coupon.ui

internal class CouponFilterLambda7 : (Int) -> Unit {
    override fun invoke(p: Int) {}
}
