/*
 * ConstraintLayout block that pins an element's bottom edge 12 dp above the parent's bottom.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class BottomSpacingConstraints: Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            this.bottom.linkTo(this.parent.bottom, 12.dp)
        }
    }
}
