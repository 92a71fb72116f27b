/*
 * Constraint block for ConstraintLayout that places the element 32 dp below ivClose's bottom and
 * 20 dp in from the parent's start edge.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowClose(private val ivClose: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(ivClose.bottom, 32.dp)
            start.linkTo(parent.start, 20.dp)
        }
    }

}
