/*
 * Constraint lambda that places a child's bottom on the given horizontal barrier with no gap and
 * its end 20dp inside the parent's end.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class BarrierBottomEndConstraint(val barrier: ConstraintLayoutBaseScope.HorizontalAnchor) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(barrier, 0.dp)
        constrainScope.end.linkTo(constrainScope.parent.end, 20.dp)
    }
}
