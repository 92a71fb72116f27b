/*
 * Constrain block that puts a composable's top 24 dp below the grade reference's bottom and its
 * start on the parent's start, 4 dp more than the 20 dp sibling blocks.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ErrorInfoBelowGradeConstraint(private val rGradeWithBadges: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(
            rGradeWithBadges.bottom,
            24.dp
        )
        constrainScope.start.linkTo(constrainScope.parent.start)
    }
}
