package com.zenlano.parklane.base.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object BottomAlignFill : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.bottom.linkTo(p1.parent.bottom)
        p1.centerHorizontallyTo(p1.parent)
        // Width spans the horizontal links from centerHorizontallyTo, giving full parent width.
        p1.width = Dimension.fillToConstraints
    }
}
