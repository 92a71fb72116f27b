/*
 * Pins a child into the parent's top-end corner, 8dp in from the top edge and 8dp in from the end
 * edge.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private class PlaceHolderTopEndConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top, 8.dp)
        constrainScope.end.linkTo(constrainScope.parent.end, 8.dp)
    }

}
