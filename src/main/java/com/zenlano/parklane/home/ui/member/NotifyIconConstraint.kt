/*
 * Anchors a child inside the top-end corner of the referenced element, 4dp in from both its top
 * and its end, so the child overlaps that corner.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class NotifyIconConstraint(private val ivNotify: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(ivNotify.top, 4.dp)
        constrainAs.end.linkTo(ivNotify.end, 4.dp)
    }
}
