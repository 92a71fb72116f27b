/*
 * Constraint block that pins an element 16 dp below the parent's top and 20 dp in from its start
 * edge.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object StartConstraint: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top, 16.dp)
            start.linkTo(parent.start, 20.dp)
        }
    }
}
