/*
 * Anchors a layout child 12 dp above the parent's bottom edge and stretches it across the parent's
 * full width.
 */
package com.zenlano.parklane.activateCard.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object BottomToParentConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom, margin = 12.dp)
        scope.centerHorizontallyTo(scope.parent)
        // With both horizontal sides linked to the parent, fillToConstraints makes the width span
        // from edge to edge.
        scope.width = Dimension.fillToConstraints
    }

}
