/*
 * Places a child's top 12dp below the parent's top and its start 20dp from the parent's start. Its
 * size is left unchanged.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private class PlaceHolderFirstRowConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top, 12.dp)
        constrainScope.start.linkTo(constrainScope.parent.start, 20.dp)
    }

}
