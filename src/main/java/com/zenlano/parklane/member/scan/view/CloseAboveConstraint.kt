package com.zenlano.parklane.member.scan.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CloseAboveConstraint(val closeButton: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        // The bottom is anchored 16 dp above the close button, so this stacks upward from that
        // button.
        p1.bottom.linkTo(closeButton.top, margin = 16.dp)
        p1.centerHorizontallyTo(p1.parent)
    }
}
