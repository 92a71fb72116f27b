/*
 * Places a composable 20 dp below the coupon reference's bottom edge and pins its start to the
 * parent's start, as a ConstraintLayout constrain block.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ErrorInfoBelowCouponConstraint(private val cCoupon: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(cCoupon.bottom, 20.dp)
        constrainScope.start.linkTo(constrainScope.parent.start)
    }
}
