/*
 * Constraint block that stretches an element across the parent's width and pins its bottom 8dp
 * above the parent's bottom.
 */
package com.zenlano.parklane.event.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object BottomFillWidth8dpConstraints: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        centerHorizontallyTo(parent)
        bottom.linkTo(parent.bottom, 8.dp)
        width = Dimension.fillToConstraints
    }
}
