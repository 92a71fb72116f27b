/*
 * Constraint lambda that pins a composable 20 dp above the parent's bottom edge, centered and
 * stretched to the full parent width.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object BottomConstraint: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        bottom.linkTo(parent.bottom, margin = 20.dp)
        centerHorizontallyTo(parent)
        width = Dimension.fillToConstraints
    }
}
