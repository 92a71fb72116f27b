/*
 * Constraint block that stretches an element from the divider's bottom to the parent's bottom and
 * centers it horizontally.
 */
package com.zenlano.parklane.base.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class FillBelowDivConstraint(
    private val div: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(div.bottom)
            bottom.linkTo(parent.bottom)
            centerHorizontallyTo(parent)
            // fillToConstraints sizes both dimensions to the space between the linked anchors
            // rather than to the content.
            height = Dimension.fillToConstraints
            width = Dimension.fillToConstraints
        }
    }
}
