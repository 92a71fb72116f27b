/*
 * Adapts a (Coupon) -> Unit handler into a no-argument callback bound to one coupon.
 */
package com.zenlano.parklane.home.ui.main

import com.zenlano.parklane.api.model.result.Coupon

class CouponAreaItemLambda2(private val onClick: (Coupon) -> Unit,
                            private val coupon: Coupon
) : Function0<Unit> {
    override fun invoke() = onClick(coupon)
}
