/*
 * Handles a selected MyCouponTab by doing nothing with it.
 */
package com.zenlano.parklane.member.coupon.ui

import com.zenlano.parklane.member.coupon.enums.MyCouponTab

object CouponTabSelectedHandler : (MyCouponTab) -> Unit {
    override fun invoke(tab: MyCouponTab) {
    }
}
