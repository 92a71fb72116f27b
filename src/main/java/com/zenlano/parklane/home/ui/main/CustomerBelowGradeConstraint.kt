/*
 * Supplies a ConstraintLayout constraint block that places the composable 24 dp under the
 * gradeWithBadges reference, flush with the parent's start edge: 4 dp more than the coupon and
 * point variants.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class CustomerBelowGradeConstraint(
    private val gradeWithBadges: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(gradeWithBadges.bottom, 24.dp)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
