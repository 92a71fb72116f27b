/*
 * Puts a child's top 24dp below rGrade's bottom and its start 20dp from the parent's start. This
 * 20dp inset is the same one the first-row and name blocks use.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class PlaceHolderGradeConstraints(
    private val rGrade: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(rGrade.bottom, 24.dp)
        constrainScope.start.linkTo(constrainScope.parent.start, 20.dp)
    }

}
