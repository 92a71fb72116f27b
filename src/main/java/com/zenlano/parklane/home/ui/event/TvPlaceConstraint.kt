/*
 * Supplies a ConstraintLayout constraint block that places an element 12dp below tvPlace, centred
 * horizontally in the parent.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TvPlaceConstraint(
    private val tvPlace: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(tvPlace.bottom, margin = 12.dp)
            centerHorizontallyTo(parent)

            // Centring links both side edges to the parent, so this width fills the parent's full
            // width.
            width = Dimension.fillToConstraints
        }
    }
}
