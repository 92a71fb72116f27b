/*
 * Places an element 16dp below the receiver reference, centres it horizontally in the parent and
 * stretches its width to the parent's edges; height is left unset.
 */
package com.zenlano.parklane.event.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

fun ConstrainedLayoutReference.TitleBelowConstraint() = { scope: ConstrainScope ->
    with(scope) {
        top.linkTo(this@TitleBelowConstraint.bottom, 16.dp)
        centerHorizontallyTo(parent)
        width = Dimension.fillToConstraints
    }
}
