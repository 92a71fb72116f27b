/*
 * Constraint lambda that fills the area from the tab's bottom edge to the parent's bottom, leaving
 * a 20 dp gap under the tab.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ListBelowTabConstraint(private val tab: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        linkTo(tab.bottom, parent.bottom, topMargin = 20.dp)
        centerHorizontallyTo(parent)
        // fillToConstraints sizes the composable from its linked edges, so it spans the parent's
        // width and the height left below the tab and margin.
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
    }
}
