/*
 * A callback taking a Coupon; its invoke ignores the argument and returns.
 */
package com.zenlano.parklane.home.ui.event

import com.zenlano.parklane.api.model.result.Coupon

class CouponLambda : (Coupon) -> Unit {
    override fun invoke(coupon: Coupon) {
    }
}
