/*
 * Places a view 16dp below the div reference and aligns its start edge with tvTimeValue's start,
 * so the two line up in one column.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TimeValueConstraint(private val div: ConstrainedLayoutReference,
                                  private val tvTimeValue: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(div.bottom, 16.dp)
            start.linkTo(tvTimeValue.start)
        }
    }
}
