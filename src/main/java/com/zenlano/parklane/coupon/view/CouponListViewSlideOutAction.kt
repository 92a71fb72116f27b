/*
 * Click action that calls the activity's slideOutRight with true.
 */
package com.zenlano.parklane.coupon.view

class CouponListViewSlideOutAction(
    private val activity: CouponListActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.slideOutRight(true)
    }
}
