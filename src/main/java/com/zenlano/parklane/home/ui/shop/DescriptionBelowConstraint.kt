/*
 * Places an element 16 dp below the description reference, centered horizontally in the parent.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class DescriptionBelowConstraint(private val rDescription: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(rDescription.bottom, margin = 16.dp)
        constrain.centerHorizontallyTo(constrain.parent)
        // The width fills the space between the parent's start and end anchors rather than
        // wrapping content.
        constrain.width = Dimension.fillToConstraints
    }
}
