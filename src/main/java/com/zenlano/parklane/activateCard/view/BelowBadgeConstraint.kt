/*
 * Places a layout child 20 dp below the badge reference and centers it horizontally within the
 * parent.
 */
package com.zenlano.parklane.activateCard.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowBadgeConstraint(private val tvBadge: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        // The 20 dp margin is the gap between the badge's bottom edge and this child's top edge.
        scope.top.linkTo(tvBadge.bottom, margin = 20.dp)
        scope.centerHorizontallyTo(scope.parent)
    }

}
