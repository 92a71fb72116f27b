/*
 * When invoked, starts MyCouponActivity from the scan activity, then calls slideInRight with
 * false.
 */
package com.zenlano.parklane.member.scan.view

import com.zenlano.parklane.member.coupon.view.MyCouponActivity

class OpenMyCouponAction(
    private val activity: ScanQrCodeActivity
) : () -> Unit {

    override fun invoke() {

        val i = MyCouponActivity.getIntent(activity)
        activity.startActivity(i)
        activity.slideInRight(false)
    }
}
