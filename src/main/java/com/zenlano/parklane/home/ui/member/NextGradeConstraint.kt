/*
 * Places a child directly before the referenced element, with its end against the reference's
 * start and no margin, and centres it vertically on that element.
 */
package com.zenlano.parklane.home.ui.member

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class NextGradeConstraint(private val ivNextGrade: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(ivNextGrade.start)
        constrainAs.centerVerticallyTo(ivNextGrade)
    }
}
