/*
 * Places a child 4dp under tvName and centers it in the parent.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BelowNameConstraint(val tvName: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(tvName.bottom, 4.dp)
        constrainScope.centerHorizontallyTo(constrainScope.parent)
        // The width fills the parent's start-to-end span set by centerHorizontallyTo, so the child
        // is as wide as the parent rather than as wide as its content.
        constrainScope.width = Dimension.fillToConstraints
    }
}
