/*
 * Constraint block that anchors the element's end to the parent's end and centers it vertically on
 * the story reference. Because of fillToConstraints, its height then spans from the story's top to
 * its bottom.
 */
package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class StoryEndConstraint(
    private val story: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.centerVerticallyTo(story)
        constrainAs.height = Dimension.fillToConstraints
    }
}
