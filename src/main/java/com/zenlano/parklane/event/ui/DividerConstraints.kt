package com.zenlano.parklane.event.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints for an element attached to the parent's start,
 * placed 8dp below [divider].
 */
internal class DividerConstraints(
    private val divider: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(anchor = constrainAs.parent.start)
        // With only start and top links, the element keeps its own width instead of stretching
        // across the parent.
        constrainAs.top.linkTo(
            anchor = divider.bottom,
            margin = 8.dp
        )
    }

}
