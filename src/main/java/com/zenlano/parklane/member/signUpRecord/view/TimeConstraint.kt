/*
 * Places a view 4dp below the tvTime reference and aligns it with the parent's end edge.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class TimeConstraint(private val tvTime: ConstrainedLayoutReference): (ConstrainScope) -> Unit{
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(tvTime.bottom, 4.dp)
            // Only top and end are linked, so the width keeps the default wrap-content.
            end.linkTo(parent.end)
        }
    }
}
