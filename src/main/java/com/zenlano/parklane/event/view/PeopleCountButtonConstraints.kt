package com.zenlano.parklane.event.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraint block that stacks an element between the people-count text and the button, aligned to
 * the parent's start.
 */
internal class PeopleCountButtonConstraints(
    private val tvPeopleCount: ConstrainedLayoutReference,
    private val btn: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(tvPeopleCount.bottom, margin = 4.dp)
        // With both top and bottom linked, extra vertical space is split around the element. There
        // is a 4 dp gap below the text and a 16 dp gap above the button.
        constrainScope.bottom.linkTo(btn.top, margin = 16.dp)
        constrainScope.start.linkTo(constrainScope.parent.start)
    }
}
