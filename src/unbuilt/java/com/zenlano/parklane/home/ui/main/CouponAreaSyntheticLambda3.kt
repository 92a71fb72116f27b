/*
 * Forwards each Coupon to couponAreaPreviewCouponCallback and returns whatever that call yields.
 */
package com.zenlano.parklane.home.ui.main

import com.zenlano.parklane.api.model.result.Coupon

class CouponAreaSyntheticLambda3 : Function1<Coupon, Any?> {
    override fun invoke(coupon: Coupon): Any? {
        return couponAreaPreviewCouponCallback(coupon)
    }
}
