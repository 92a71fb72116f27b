/*
 * Hides the tooltip, then tells the activity's view model that the coupon filter tooltips have
 * been shown.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.runtime.MutableState

class DismissTooltipAction(
    private val activity: CouponListActivity,
    private val showTooltip: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showTooltip.value = false
        activity.mViewModel.showedCouponFilterTooltips()
    }
}
