/*
 * Constrain block that places an element 16 dp below the referenced title and stretches it across
 * the parent.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BelowTitleConstraint(private val titleText: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) {
        constraint.run {
            top.linkTo(titleText.bottom, margin = 16.dp)
            centerHorizontallyTo(parent)
            // fillToConstraints makes the width follow the horizontal links from
            // centerHorizontallyTo, so the element spans the parent from start to end.
            width = Dimension.fillToConstraints
        }
    }
}
