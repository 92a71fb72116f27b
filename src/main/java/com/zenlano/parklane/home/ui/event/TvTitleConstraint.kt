/*
 * Supplies a ConstraintLayout constraint block that places an element 20dp below tvTitle.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TvTitleConstraint(
    private val tvTitle: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(tvTitle.bottom, margin = 20.dp)
            // Only the start edge is linked, 20dp in, so the element keeps its own width.
            start.linkTo(parent.start, margin = 20.dp)
        }
    }
}
