package com.zenlano.parklane.member.scan.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object FullWidthTopConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(p1.parent.top)
        p1.centerHorizontallyTo(p1.parent)
        // fillToConstraints stretches the width between the start and end links set by centring.
        p1.width = Dimension.fillToConstraints
    }
}
