/*
 * A constraint block that places an element 8dp below the bottom of the title reference and 20dp
 * in from the parent's start edge, with no end or width set.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TvTitleTopConstraint(
    private val tvTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(tvTitle.bottom, 8.dp)
        start.linkTo(parent.start,20.dp)
    }
}
