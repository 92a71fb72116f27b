/*
 * Places a child 20dp below the given barrier, centers it horizontally and stretches it to the
 * parent's width.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class NewsAreaBelowBarrierConstraint(val barrier: ConstraintLayoutBaseScope.HorizontalAnchor) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(barrier, 20.dp)
        constrainScope.centerHorizontallyTo(constrainScope.parent)
        // fillToConstraints sizes the width to the parent start-to-end span set by the centering
        // call, not to the content.
        constrainScope.width = Dimension.fillToConstraints
    }
}
