/*
 * Singleton constraint that pins a child to the parent's top with no margin and 20dp in from the
 * parent's start edge.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ParentTopStartInsetConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top, 0.dp)
        constrainScope.start.linkTo(constrainScope.parent.start, 20.dp)
    }
}
