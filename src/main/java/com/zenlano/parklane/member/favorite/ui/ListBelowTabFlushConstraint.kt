/*
 * Constraint lambda that stretches a composable over the whole area from the tab's bottom edge to
 * the parent's bottom with no gap.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ListBelowTabFlushConstraint(private val tab: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        linkTo(tab.bottom, parent.bottom)
        centerHorizontallyTo(parent)
        // Both dimensions come from the links, giving full parent width and all remaining height.
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
    }
}
