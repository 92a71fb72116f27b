/*
 * Builds a constraint block that stretches an element from the receiver reference's bottom to the
 * parent's bottom, across the parent's full width.
 */
package com.zenlano.parklane.event.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

fun ConstrainedLayoutReference.IvBackConstraint() = { scope: ConstrainScope ->
    with(scope) {
        // this@IvBackConstraint names the receiver reference, since bare bottom here means the
        // element's own anchor.
        top.linkTo(this@IvBackConstraint.bottom)
        bottom.linkTo(parent.bottom)
        centerHorizontallyTo(parent)
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
    }
}
