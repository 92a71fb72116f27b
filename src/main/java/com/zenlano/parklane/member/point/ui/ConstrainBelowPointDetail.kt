/*
 * Constraint block that places the element 20 dp below rPointDetail's bottom and 20 dp in from the
 * parent's start, leaving its size to the caller.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowPointDetail(private val rPointDetail: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(rPointDetail.bottom, 20.dp)
            start.linkTo(parent.start, 20.dp)
        }
    }

}
