/*
 * A callback with no arguments whose invoke has an empty body.
 */
package com.zenlano.parklane.coupon.ui

internal class CouponFilterLambda9 : () -> Unit {
    override fun invoke() {}
}
