/*
 * ConstraintLayout block that ends an element 8 dp before tvPoint's start and centers it
 * vertically on tvPoint, so the two sit side by side.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TvPointConstraints(private val tvPoint: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            this.end.linkTo(tvPoint.start, 8.dp)
            this.centerVerticallyTo(tvPoint)
        }
    }
}
