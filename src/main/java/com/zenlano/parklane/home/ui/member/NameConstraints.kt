/*
 * Constrain block stacking an element 8dp under tvName, inset 20dp from the parent's start like
 * GradeConstraints.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class NameConstraints(
    private val tvName: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tvName.bottom, 8.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, 20.dp)
    }

}
