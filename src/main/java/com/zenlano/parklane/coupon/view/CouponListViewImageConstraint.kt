/*
 * Same constraints as the bar's: the child's top meets the parent's top, and centering plus
 * fillToConstraints make it exactly as wide as the parent.
 */
package com.zenlano.parklane.coupon.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object CouponListViewImageConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(
            anchor = it.parent.top,
        )
        it.centerHorizontallyTo(
            other = it.parent,
        )

        it.width = Dimension.fillToConstraints
    }
}
