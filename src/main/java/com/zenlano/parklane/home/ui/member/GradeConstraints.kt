/*
 * Constrain block placing an element below the referenced grade element, aligned to the parent's
 * start.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class GradeConstraints(
    private val rGrade: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // 24dp gap under rGrade; the 20dp start inset matches NameConstraints.
        constrainAs.top.linkTo(rGrade.bottom, margin = 24.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 20.dp)
    }

}
