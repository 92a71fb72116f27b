package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class DivBottomAction(private val div: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(p1.parent.start)
        // Centered vertically in the space between div's bottom and the parent's bottom.
        p1.linkTo(top = div.bottom, bottom = p1.parent.bottom)
    }
}
