/*
 * Constraint block that holds an element at the parent's start and gives it story's vertical
 * extent.
 */
package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class StoryVerticalConstraints(
    private val story: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        // Centering links the top and bottom to story's edges, so fillToConstraints below makes
        // the height equal story's.
        constrainAs.centerVerticallyTo(story)
        constrainAs.height = Dimension.fillToConstraints
    }
}
