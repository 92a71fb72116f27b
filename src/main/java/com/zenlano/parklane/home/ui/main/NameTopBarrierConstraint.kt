/*
 * Centers a parent-wide child under either the parent's top or nameTopBarrier, chosen from
 * limitGrade, isNew and activityTags.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class NameTopBarrierConstraint(val limitGrade: String, val isNew: Boolean, val activityTags: ArrayList<String>?, val nameTopBarrier: ConstraintLayoutBaseScope.HorizontalAnchor) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        // The child sits 16dp below the parent top only when the grade is blank, isNew is false
        // and the tags are non-null and empty; null tags compare false, so the barrier is used.
        if (limitGrade.isBlank() && !isNew && activityTags?.isEmpty() == true) constrainScope.top.linkTo(constrainScope.parent.top, 16.dp)
        else constrainScope.top.linkTo(nameTopBarrier)
        constrainScope.centerHorizontallyTo(constrainScope.parent)
        constrainScope.width = Dimension.fillToConstraints
    }
}
