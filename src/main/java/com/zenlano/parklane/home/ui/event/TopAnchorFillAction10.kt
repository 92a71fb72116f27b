package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Same constraints as TopAnchorFillAction: pinned to the parent top, full width.
 */
object TopAnchorFillAction10 : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(p1.parent.top)
        p1.centerHorizontallyTo(p1.parent)
        p1.width = Dimension.fillToConstraints
    }
}
