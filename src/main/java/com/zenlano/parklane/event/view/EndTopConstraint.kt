/*
 * Pins an element to the parent's top edge and 8dp in from its end edge.
 */
package com.zenlano.parklane.event.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

val EndTopConstraint = { scope: ConstrainScope ->
    with(scope) {
        end.linkTo(parent.end, 8.dp)
        top.linkTo(parent.top)
    }
}
