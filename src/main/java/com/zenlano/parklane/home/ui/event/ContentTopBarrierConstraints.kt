/*
 * Pins a layout reference's top to the given horizontal barrier, centers it horizontally in the
 * parent, and stretches its width between the parent's start and end edges.
 */
package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class ContentTopBarrierConstraints(
    private val contentTopBarrier: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(contentTopBarrier)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.width = Dimension.fillToConstraints
    }
}
