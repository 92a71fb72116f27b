/*
 * Constraint lambda that places a composable 12dp below the referenced title, centred horizontally
 * and stretched to fill the width between the parent's edges.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TvCouponTitleConstraint(private val tvCouponTitle: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(c: ConstrainScope) {
        c.top.linkTo(tvCouponTitle.bottom, 12.dp); c.centerHorizontallyTo(c.parent); c.width = Dimension.fillToConstraints
    }
}
