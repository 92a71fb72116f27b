/*
 * Applies the same rule as StoryBottomEndConstraintA: the element's bottom and end edges are
 * linked to the story reference's bottom and end, with no margin.
 */
package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class StoryBottomEndConstraintB(
    private val story: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(
            story.bottom
        )
        constrainAs.end.linkTo(
            story.end
        )
    }
}
