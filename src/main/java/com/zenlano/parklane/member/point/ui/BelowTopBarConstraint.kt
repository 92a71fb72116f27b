/*
 * Places a composable under the referenced top bar, stretched down to the parent's bottom and
 * across the full width between its horizontal anchors.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BelowTopBarConstraint(private val clTopBar: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            linkTo(clTopBar.bottom, parent.bottom, topMargin = 20.dp)
            centerHorizontallyTo(parent)
            // Height becomes whatever space is left after the bar's bottom edge and the 20 dp
            // margin.
            height = Dimension.fillToConstraints
            width = Dimension.fillToConstraints
        }
    }
}
