/*
 * Constraint block that places a composable 24 dp below the parent's top edge and 8 dp in from its
 * start edge.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopStartConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 24.dp)
        scope.start.linkTo(scope.parent.start, margin = 8.dp)
    }
}
