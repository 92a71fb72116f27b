/*
 * Constraint block that pins a child to its parent's top, centers it horizontally and stretches
 * its width across the parent's full width.
 */
package com.zenlano.parklane.coupon.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object CouponListViewBarConstraint : Function1<ConstrainScope, Unit> {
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
