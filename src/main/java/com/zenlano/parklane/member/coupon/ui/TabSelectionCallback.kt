/*
 * Adapts a tab change action into a one-argument function that forwards the selected MyCouponTab
 * to it.
 */
package com.zenlano.parklane.member.coupon.ui

import com.zenlano.parklane.member.coupon.enums.MyCouponTab

class TabSelectionCallback(private val changeTabAction: (MyCouponTab) -> Unit) :
    Function1<MyCouponTab, Unit> {

    override fun invoke(selectedTab: MyCouponTab) {
        changeTabAction(selectedTab)
    }

}
