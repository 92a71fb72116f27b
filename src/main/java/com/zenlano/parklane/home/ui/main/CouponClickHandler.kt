/*
 * Wraps a Coupon callback in a named function object that passes each coupon on unchanged.
 */
package com.zenlano.parklane.home.ui.main

import com.zenlano.parklane.api.model.result.Coupon

class CouponClickHandler(
    private val onItemClick: (Coupon) -> Unit
) : (Coupon) -> Unit {
    override fun invoke(coupon: Coupon) {
        this.onItemClick(coupon)
    }
}
