/*
 * Constraint lambda that links the end of its composable to the start of the tvNextYear reference
 * and centres it vertically in the parent.
 */
package com.zenlano.parklane.member.point.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class NextYearConstraint(
    private val tvNextYear: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            end.linkTo(tvNextYear.start)
            centerVerticallyTo(parent)
        }
    }
}
