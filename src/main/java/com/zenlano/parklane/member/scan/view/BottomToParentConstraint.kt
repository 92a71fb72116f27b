package com.zenlano.parklane.member.scan.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object BottomToParentConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        // Pinned 16 dp above the parent's bottom and centred horizontally.
        p1.bottom.linkTo(p1.parent.bottom, margin = 16.dp)
        p1.centerHorizontallyTo(p1.parent)
    }
}
