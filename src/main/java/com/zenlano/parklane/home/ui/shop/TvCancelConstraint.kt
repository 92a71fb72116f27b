/*
 * Constrains an element 24 dp below the parent's top and spans it horizontally from 20 dp inside
 * the parent's start to 12 dp before the start of the tvCancel reference.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TvCancelConstraint(
    val tvCancel: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(
            anchor = constrainScope.parent.top,
            margin = 24.dp,
        )
        // Stretch between the parent's start and the cancel button
        constrainScope.linkTo(
            start = constrainScope.parent.start,
            end = tvCancel.start,
            startMargin = 20.dp,
            endMargin = 12.dp,
        )
        // Without fillToConstraints the width would wrap its content, and the element would sit
        // centered between the two anchors instead of filling the gap.
        constrainScope.width = Dimension.fillToConstraints
    }
}
