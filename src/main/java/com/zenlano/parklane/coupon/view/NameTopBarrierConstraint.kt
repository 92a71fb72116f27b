/*
 * Constraint lambda that places a composable's top on the given horizontal barrier, centred
 * horizontally and stretched between the parent's edges by fillToConstraints.
 */
package com.zenlano.parklane.coupon.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class NameTopBarrierConstraint(private val nameTopBarrier: ConstraintLayoutBaseScope.HorizontalAnchor) : Function1<ConstrainScope, Unit> {
    override fun invoke(c: ConstrainScope) {
        c.top.linkTo(nameTopBarrier); c.centerHorizontallyTo(c.parent); c.width = Dimension.fillToConstraints
    }
}
