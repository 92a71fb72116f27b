/*
 * Pins a child to the parent's top and picks its start anchor by whether limitGrade has text.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AfterLimitGradeConstraint(val limitGrade: String, val tvLimit: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        // Whitespace-only text such as " " counts as blank and gives a 20dp parent inset; any
        // other text links the child 8dp after tvLimit's end.
        if (limitGrade.isBlank()) constrainScope.start.linkTo(constrainScope.parent.start, 20.dp)
        else constrainScope.start.linkTo(tvLimit.end, 8.dp)
        constrainScope.top.linkTo(constrainScope.parent.top, 0.dp)
    }
}
