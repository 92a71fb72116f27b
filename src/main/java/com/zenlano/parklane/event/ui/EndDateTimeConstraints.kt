package com.zenlano.parklane.event.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints for an element attached to the parent's end.
 * It is centered vertically between the top of [tvActivityDateTime]
 * and the bottom of [tvRemainingCount].
 */
internal class EndDateTimeConstraints(
    private val tvActivityDateTime: ConstrainedLayoutReference,
    private val tvRemainingCount: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end)
        // A bias of 0.5 leaves equal space above and below, so the element sits midway between the
        // two anchor edges.
        constrainAs.linkTo(top = tvActivityDateTime.top, bottom = tvRemainingCount.bottom, bias = .5f)
    }

}
