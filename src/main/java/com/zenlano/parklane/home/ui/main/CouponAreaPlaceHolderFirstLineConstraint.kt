/*
 * Places a constrained composable 100 dp below its parent's top edge and 20 dp in from the
 * parent's start edge.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object CouponAreaPlaceHolderFirstLineConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top, 100.0.dp)
        constrainScope.start.linkTo(constrainScope.parent.start, 20.0.dp)
    }
}
