/*
 * Constraint block that puts an element on tvLimit's top line, either next to tvLimit or at the
 * parent's start.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LimitConstraints(
    private val limit: String,
    private val tvLimit: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        // When limit is empty or whitespace only, the element skips tvLimit and starts at the
        // parent edge; otherwise it follows tvLimit's end with an 8dp gap.
        if (limit.isBlank()) {
            constrainAs.start.linkTo(constrainAs.parent.start)
        } else {
            constrainAs.start.linkTo(
                tvLimit.end,
                margin = 8.dp
            )
        }

        constrainAs.top.linkTo(tvLimit.top)
    }
}
