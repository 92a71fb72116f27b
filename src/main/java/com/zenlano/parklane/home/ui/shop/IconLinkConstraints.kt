package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class IconLinkConstraints(private val ivIcon: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        // Bias 0 keeps this element 20dp under ivIcon instead of centering it in the space down to
        // the parent's bottom.
        p1.linkTo(
            top = ivIcon.bottom,
            bottom = p1.parent.bottom,
            topMargin = 20.dp,
            bias = 0f
        )
        p1.centerHorizontallyTo(p1.parent)
        p1.width = Dimension.fillToConstraints
    }
}
