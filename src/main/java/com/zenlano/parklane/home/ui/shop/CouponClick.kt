/*
 * Passes a tapped coupon unchanged to the wrapped callback, as a reusable function object.
 */
package com.zenlano.parklane.home.ui.shop

import com.zenlano.parklane.api.model.result.Coupon

internal class CouponClick(
    private val onCouponItemClicked: (Coupon) -> Unit
) : (Coupon) -> Unit {
    override fun invoke(coupon: Coupon) = onCouponItemClicked(coupon)
}
