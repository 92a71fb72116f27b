/*
 * Function object that passes each Coupon it receives unchanged to the wrapped callback.
 */
package com.zenlano.parklane.home.ui.main

import com.zenlano.parklane.api.model.result.Coupon

class CouponClickHandler(
    private val onCouponClick: (Coupon) -> Unit
) : (Coupon) -> Unit {
    override fun invoke(coupon: Coupon) {
        onCouponClick(coupon)
    }
}
