/*
 * A reusable constraint block that places an element 20dp below the tv reference and stretches it
 * across the parent's full width, while its height still follows its content.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BelowTextFillWidthConstraint(val tv: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        // Placed 20dp under tv. fillToConstraints width stretches between the parent's start and
        // end.
        constrainScope.top.linkTo(tv.bottom, 20.dp)
        constrainScope.centerHorizontallyTo(constrainScope.parent)
        constrainScope.width = Dimension.fillToConstraints
    }
}
