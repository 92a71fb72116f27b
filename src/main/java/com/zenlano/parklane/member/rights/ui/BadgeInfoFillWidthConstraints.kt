/*
 * Constraint block that places a child 8dp above the parent's bottom edge and centers it
 * horizontally.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object BadgeInfoFillWidthConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        (constrainScope).apply {
            bottom.linkTo(parent.bottom, 8.dp)
            centerHorizontallyTo(parent)
            // The width stretches between the centering links, so it matches the parent's width.
            width = Dimension.fillToConstraints
        }
    }
}
