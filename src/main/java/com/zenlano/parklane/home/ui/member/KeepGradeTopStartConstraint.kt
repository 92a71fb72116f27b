/*
 * Singleton constraint block that pins a child to the parent's top-start corner, 12dp down from
 * the top and 20dp in from the start.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object KeepGradeTopStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, 12.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, 20.dp)
    }
}
