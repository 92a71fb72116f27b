/*
 * Pins a composable 12dp above its parent's bottom edge and centers it horizontally in the parent.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object BottomCenterConstraint: (ConstrainScope) ->  Unit{
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            bottom.linkTo(parent.bottom, 12.dp)
            centerHorizontallyTo(parent)
            // This stretches the view between the parent's start and end edges, since
            // centerHorizontallyTo linked both sides to the parent.
            width = Dimension.fillToConstraints
        }
    }
}
