/*
 * Constraint lambda that puts its composable 16 dp below the expired reference and centres it
 * horizontally in the parent.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ExpiredConstraint(
    private val expired: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(expired.bottom, 16.dp)
            centerHorizontallyTo(parent)
            // The width stretches between the parent's start and end links instead of wrapping its
            // content.
            width = Dimension.fillToConstraints
        }
    }
}
