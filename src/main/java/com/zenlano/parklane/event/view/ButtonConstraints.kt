/*
 * Constraint block for a ConstraintLayout element that sits above the given button, aligned to the
 * parent's end edge.
 */
package com.zenlano.parklane.event.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ButtonConstraints(
    private val btn: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        // Keeps an 18 dp gap between this element's bottom and the button's top.
        constrainScope.bottom.linkTo(btn.top, margin = 18.dp)
        constrainScope.end.linkTo(constrainScope.parent.end)
    }
}
