/*
 * Constraint block that places the element 8 dp below tvTitle's bottom and 20 dp in from the
 * parent's start edge, with no size set.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowTitle(private val tvTitle: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(tvTitle.bottom, 8.dp)
            start.linkTo(parent.start, 20.dp)
        }
    }

}
