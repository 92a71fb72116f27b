/*
 * Anchors an element flush to the parent's top, centred horizontally, with width stretched to the
 * parent's edges.
 */
package com.zenlano.parklane.event.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

val TopFillConstraint = { scope: ConstrainScope ->
    with(scope) {
        top.linkTo(parent.top)
        centerHorizontallyTo(parent)
        width = Dimension.fillToConstraints
    }
}
