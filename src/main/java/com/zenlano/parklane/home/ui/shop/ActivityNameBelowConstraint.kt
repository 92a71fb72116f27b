/*
 * Places an element 4 dp below the activity-name reference, centered horizontally in the parent.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ActivityNameBelowConstraint(private val tvActivityName: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(tvActivityName.bottom, margin = 4.dp)
        constrain.centerHorizontallyTo(constrain.parent)
        // The width stretches between the parent's start and end links instead of wrapping its
        // content.
        constrain.width = Dimension.fillToConstraints
    }
}
