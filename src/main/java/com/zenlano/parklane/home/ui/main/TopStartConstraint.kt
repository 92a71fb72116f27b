/*
 * Shared stateless constraint that anchors an element 100dp below the parent's top and 20dp in
 * from its start.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.top.linkTo(ref.parent.top, margin = 100.dp)
        ref.start.linkTo(ref.parent.start, margin = 20.dp)
    }
}
