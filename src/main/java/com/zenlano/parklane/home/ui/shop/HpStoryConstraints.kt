/*
 * Constraint block for constrainAs that places a child 16 dp below the given reference and centers
 * it horizontally in the parent.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class HpStoryConstraints(private val hpStory:ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {

        constraintScope.top.linkTo(hpStory.bottom, margin = 16.dp)
        constraintScope.centerHorizontallyTo(constraintScope.parent)
        // The width stretches between the parent start and end anchors set by the centering call.
        constraintScope.width = Dimension.fillToConstraints

    }
}
