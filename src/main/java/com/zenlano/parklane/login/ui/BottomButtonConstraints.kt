/*
 * Pins a composable to the parent's bottom edge with a 12 dp gap, centers it horizontally and
 * stretches its width across the span set by that centering.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object BottomButtonConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(anchor = constrainScope.parent.bottom, margin = 12.dp)
        constrainScope.centerHorizontallyTo(other = constrainScope.parent)
        constrainScope.width = Dimension.fillToConstraints
    }
}
