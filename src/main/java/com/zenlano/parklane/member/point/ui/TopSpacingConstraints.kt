/*
 * ConstraintLayout block that pins an element to the parent's top with no margin and places it 8
 * dp from the parent's start edge.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class TopSpacingConstraints: Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            this.top.linkTo(this.parent.top)
            this.start.linkTo(parent.start, 8.dp)
        }
    }
}
