/*
 * Anchors an element 32dp below the parent's top, centred horizontally, with width filling the
 * parent between start and end.
 */
package com.zenlano.parklane.event.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

val Top32FillConstraint = { scope: ConstrainScope ->
    with(scope) {
        top.linkTo(parent.top, 32.dp)
        centerHorizontallyTo(parent)
        width = Dimension.fillToConstraints
    }
}
