/*
 * Constraint lambda that ends its composable 4 dp before the start of the tvPoint reference and
 * centres it vertically on tvPoint rather than the parent.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TvPointConstraint(
    private val tvPoint : ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            end.linkTo(tvPoint.start, 4.dp)
            centerVerticallyTo(tvPoint)
        }
    }
}
