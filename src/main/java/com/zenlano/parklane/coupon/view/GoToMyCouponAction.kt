/*
 * Closes the success dialog, opens the my-coupon screen, then runs the activity's slide
 * transition.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.runtime.MutableState

import com.zenlano.parklane.member.coupon.view.MyCouponActivity

internal class GoToMyCouponAction(
    private val activity: CouponInfoActivity,
    private val showSuccessDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Reset before navigating, so the flag is false if this screen is shown again.
        showSuccessDialog.value = false
        activity.startActivity(MyCouponActivity.getIntent(activity))
        activity.slideOutLeft(false)
    }
}
