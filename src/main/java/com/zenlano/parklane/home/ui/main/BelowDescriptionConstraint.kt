/*
 * Places a child 16dp below rDescription and centers it across the parent.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BelowDescriptionConstraint(val rDescription: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(rDescription.bottom, 16.dp)
        constrainScope.centerHorizontallyTo(constrainScope.parent)
        // fillToConstraints stretches the width to the span between the parent's start and end set
        // by the centering above, instead of wrapping content.
        constrainScope.width = Dimension.fillToConstraints
    }
}
