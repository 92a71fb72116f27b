/*
 * Places a view 4dp below the tvDate reference and aligns it with the parent's start edge.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class DateConstraint(private val tvDate: ConstrainedLayoutReference): (ConstrainScope) -> Unit{
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(tvDate.bottom, 4.dp)
            // Only top and start are linked, so the width keeps the default wrap-content.
            start.linkTo(parent.start)
        }
    }
}
