/*
 * Pins an element to the parent's top-start corner, inset 16dp from both edges.
 */
package com.zenlano.parklane.event.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ParentTopStartConstraints: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        top.linkTo(parent.top, 16.dp)
        start.linkTo(parent.start, 16.dp)
    }
}
