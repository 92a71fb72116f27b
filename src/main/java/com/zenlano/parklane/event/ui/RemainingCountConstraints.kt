/*
 * Pins an element's start and end to the parent's edges and its top 8dp under the given reference,
 * then stretches its width across that span.
 */
package com.zenlano.parklane.event.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraints for an element spanning the parent's width,
 * placed 8dp below [tvRemainingCount].
 */
internal class RemainingCountConstraints(
    private val tvRemainingCount: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(anchor = constrainAs.parent.start)
        constrainAs.end.linkTo(anchor = constrainAs.parent.end)
        constrainAs.top.linkTo(
            anchor = tvRemainingCount.bottom,
            margin = 8.dp
        )
        // Without this, the start and end links would only center the element at its own wrapped
        // width instead of stretching it edge to edge.
        constrainAs.width = Dimension.fillToConstraints
    }

}
