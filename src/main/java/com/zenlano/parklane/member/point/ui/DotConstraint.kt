/*
 * Constraint lambda that links the end of its composable to the start of the dot reference and
 * centres it vertically in the parent.
 */
package com.zenlano.parklane.member.point.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class DotConstraint(
    private val dot: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with (constrainAs) {
            end.linkTo(dot.start)
            centerVerticallyTo(parent)
        }
    }
}
