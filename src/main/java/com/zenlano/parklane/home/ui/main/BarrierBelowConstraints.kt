/*
 * Places a composable 20.dp below a horizontal barrier, spanning the parent's width; it can be
 * passed wherever a (ConstrainScope) -> Unit block is expected.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class BarrierBelowConstraints(private val barrier: ConstraintLayoutBaseScope.HorizontalAnchor) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(barrier, margin = 20.dp)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        // The width fills the space between the parent edges linked above.
        constrainAs.width = Dimension.fillToConstraints
    }
}
