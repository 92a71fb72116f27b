/*
 * Places an element 12dp below the receiver reference, centred in the parent, with width stretched
 * between the parent's start and end while height keeps its default.
 */
package com.zenlano.parklane.event.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

fun ConstrainedLayoutReference.SelectPeriodBelowConstraint() = { scope: ConstrainScope ->
    with(scope) {
        top.linkTo(this@SelectPeriodBelowConstraint.bottom, 12.dp)
        centerHorizontallyTo(parent)
        width = Dimension.fillToConstraints
    }
}
