package com.zenlano.parklane.base.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object CenterTopToParent:(ConstrainScope)->Unit{
    override fun invoke(p1: ConstrainScope){
        p1.top.linkTo(p1.parent.top)
        p1.centerHorizontallyTo(p1.parent)
        // fillToConstraints sizes the width against the horizontal links set above.
        p1.width = Dimension.fillToConstraints
    }
}
