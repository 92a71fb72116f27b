/*
 * A String callback that forwards each value unchanged to CouponFilterPreview$lambda$35$lambda$34.
 */
package com.zenlano.parklane.coupon.ui

internal class CouponFilterLambda8 : (String) -> Unit {
    override fun invoke(p: String) {
        `CouponFilterPreview$lambda$35$lambda$34`(p)
    }
}
