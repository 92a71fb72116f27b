/*
 * Constraint block that pins the element's bottom and end edges to the matching edges of the story
 * reference, with the default zero margins.
 */
package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class StoryBottomEndConstraintA(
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
