/*
 * No-argument callback whose invoke does nothing, usable as an empty handler.
 */
package com.zenlano.parklane.member.coupon.ui

internal class CustomerCouponListNoOp6 : Function0<Unit> {
    override fun invoke() {
        // no-op
    }
}
