package com.zenlano.parklane.member.scan.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class HintBelowConstraint(val hint: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        // The top is 4 dp below the hint's bottom, so it follows the hint when the hint's height
        // changes.
        p1.top.linkTo(hint.bottom, margin = 4.dp)
        p1.centerHorizontallyTo(p1.parent)
    }
}
