package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class LocationTopBarrierConstraints(
    private val locationTopBarrier: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // The top tracks the barrier, so this item moves whenever the items forming the barrier
        // shift.
        constrainAs.top.linkTo(locationTopBarrier)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.width = Dimension.fillToConstraints
    }
}
