/*
 * Constraint block that pins an element 16 dp below the parent's top and 20 dp in from its end
 * edge.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopEndConstraint: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top, 16.dp)
            end.linkTo(parent.end, 20.dp)
        }
    }
}
