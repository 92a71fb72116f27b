/*
 * Tab selection callback that ignores the chosen tab and does nothing.
 */
package com.zenlano.parklane.member.coupon.ui

import com.zenlano.parklane.member.coupon.enums.MyCouponTab

internal class CustomerCouponListTabSelected : Function1<MyCouponTab, Unit> {
    override fun invoke(it: MyCouponTab) {
        // no-op
    }
}
