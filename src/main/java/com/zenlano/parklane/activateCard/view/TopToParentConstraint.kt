/*
 * Pins a layout child to the parent's top edge with no margin and centers it horizontally within
 * the parent.
 */
package com.zenlano.parklane.activateCard.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopToParentConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 0.dp)
        scope.centerHorizontallyTo(scope.parent)
    }

}
