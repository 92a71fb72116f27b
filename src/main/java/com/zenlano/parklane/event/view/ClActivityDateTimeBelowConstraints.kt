/*
 * Places an element 20dp below clActivityDateTime, centered in the parent and stretched to its
 * width.
 */
package com.zenlano.parklane.event.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ClActivityDateTimeBelowConstraints(private val clActivityDateTime: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        top.linkTo(clActivityDateTime.bottom, 20.dp)
        centerHorizontallyTo(parent)
        // fillToConstraints takes its span from the start and end links that centerHorizontallyTo
        // sets, so that call is needed.
        width = Dimension.fillToConstraints
    }
}
