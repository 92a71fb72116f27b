/*
 * Places a composable directly below the given coupon reference and centres it horizontally within
 * its parent.
 */
package com.zenlano.parklane.member.scan.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CouponBelowConstraint(
    private val rCoupon: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(it: ConstrainScope) {

        it.top.linkTo(rCoupon.bottom)
        it.centerHorizontallyTo(it.parent)
    }
}
