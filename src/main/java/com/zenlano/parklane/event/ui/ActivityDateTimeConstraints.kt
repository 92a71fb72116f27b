package com.zenlano.parklane.event.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints for an element attached to the parent's start,
 * placed 4dp below [tvActivityDateTime].
 */
internal class ActivityDateTimeConstraints(
    private val tvActivityDateTime: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        // This applies the same 4dp offset below tvActivityDateTime as DateTimeConstraints, so the
        // two elements share a top line.
        constrainAs.top.linkTo(
            anchor = tvActivityDateTime.bottom,
            margin = 4.dp
        )
    }

}
