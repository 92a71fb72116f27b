/*
 * Singleton constraint that pins a child into the parent's top-end corner with zero margin on both
 * edges, leaving its size unchanged.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ParentTopEndCornerConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top, 0.dp)
        constrainScope.end.linkTo(constrainScope.parent.end, 0.dp)
    }
}
