/*
 * Constrain block that places the referenced content's follower 24 dp below that content.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowContentConstraint(private val contentText: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) {
        constraint.run {
            top.linkTo(contentText.bottom, margin = 24.dp)
            // Only the end is linked, so the element sits against the parent's end edge at its own
            // measured width.
            end.linkTo(parent.end)
        }
    }
}
