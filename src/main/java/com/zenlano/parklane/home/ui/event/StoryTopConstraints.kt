/*
 * Constraint block that places an element 16dp below story and stretches it between the parent's
 * start and end.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class StoryTopConstraints(
    private val story: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(
            story.bottom,
            margin = 16.dp
        )

        // Horizontal centering links both sides to the parent, so fillToConstraints makes the
        // width span the whole parent.
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.width = Dimension.fillToConstraints
    }
}
