package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object TopAnchorFillAction : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(p1.parent.top)
        p1.centerHorizontallyTo(p1.parent)
        // Width spans the horizontal constraints set by centering on the parent.
        p1.width = Dimension.fillToConstraints
    }
}
