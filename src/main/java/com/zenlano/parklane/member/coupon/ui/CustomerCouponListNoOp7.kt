/*
 * Callback that takes two strings, ignores both and does nothing.
 */
package com.zenlano.parklane.member.coupon.ui

internal class CustomerCouponListNoOp7 : (String, String) -> Unit {
    override fun invoke(first: String, second: String) {
        // no-op
    }
}
