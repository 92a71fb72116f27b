/*
 * Pins a child to the parent's top and chooses its start anchor from limitGrade and isNew.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class TagStartBarrierConstraint(val limitGrade: String, val isNew: Boolean, val tagStartBarrier: ConstraintLayoutBaseScope.VerticalAnchor) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        // A blank grade with isNew false gives a 20dp parent inset; any grade text, or isNew true,
        // starts the child at tagStartBarrier with no gap.
        if (limitGrade.isBlank() && !isNew) constrainScope.start.linkTo(constrainScope.parent.start, 20.dp)
        else constrainScope.start.linkTo(tagStartBarrier)
        constrainScope.top.linkTo(constrainScope.parent.top, 0.dp)
    }
}
