/*
 * Supplies a ConstraintLayout constraint block that places an element 24dp below frPlace and 20dp
 * in from the parent's start edge.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class FrPlaceConstraint(
    private val frPlace: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(frPlace.bottom, margin = 24.dp)

            // Only the start edge is linked, so the element keeps its own width.
            start.linkTo(parent.start, margin = 20.dp)
        }
    }
}
