/*
 * Stateless constraint object that docks a composable to the parent's bottom, centred and widened
 * to fill between the parent's edges.
 */
package com.zenlano.parklane.coupon.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ParentBottomCenterConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(c: ConstrainScope) {
        c.bottom.linkTo(c.parent.bottom); c.centerHorizontallyTo(c.parent); c.width = Dimension.fillToConstraints
    }
}
