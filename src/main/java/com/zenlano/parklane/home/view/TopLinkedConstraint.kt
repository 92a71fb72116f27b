/*
 * Constraint block that stretches an element vertically from the parent's top down to the
 * referenced element's top, and horizontally across the parent.
 */
package com.zenlano.parklane.home.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TopLinkedConstraint(
    private val tl: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.linkTo(constrainAs.parent.top, tl.top)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        // fillToConstraints makes width and height follow the links above; without it the element
        // keeps its own wrap size.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.fillToConstraints
    }
}
