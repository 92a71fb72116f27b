/*
 * Supplies each coupon's perkId as its list item key.
 */
package com.zenlano.parklane.coupon.view

import com.zenlano.parklane.api.model.result.Coupon

object CouponPerkIdKey : (Coupon) -> Any {
    override fun invoke(it: Coupon): Any = it.perkId
}
