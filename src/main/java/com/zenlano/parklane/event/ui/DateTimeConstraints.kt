package com.zenlano.parklane.event.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints for an element attached to the parent's start,
 * placed 4dp below [tvActivityDateTime].
 */
internal class DateTimeConstraints(
    private val tvActivityDateTime: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        // With no end or bottom link, the element keeps its wrapped size and sits at the start
        // edge.
        constrainAs.top.linkTo(
            anchor = tvActivityDateTime.bottom,
            margin = 4.dp
        )
    }

}
