/*
 * Constraint lambda that puts its composable 4 dp below the bottom edge of the tvPoint reference,
 * centred horizontally within the parent.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowTvPointConstraint(
    private val tvPoint: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs){
            top.linkTo(tvPoint.bottom, 4.dp)
            centerHorizontallyTo(parent)
        }
    }
}
