/*
 * Constraint block that places an element 16dp below rDescription and stretches it across the
 * parent's width.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class DescriptionBelowConstraints(
    private val rDescription: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(
            rDescription.bottom,
            margin = 16.dp
        )

        // Centering links both the start and the end to the parent, which gives the width fill
        // below the full parent span to fill.
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.width = Dimension.fillToConstraints
    }
}
