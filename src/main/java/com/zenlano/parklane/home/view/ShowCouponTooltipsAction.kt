/*
 * Tells the home view model that the coupon tooltips have been shown.
 */
package com.zenlano.parklane.home.view

class ShowCouponTooltipsAction(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.setShowedCouponTooltips()
    }
}
