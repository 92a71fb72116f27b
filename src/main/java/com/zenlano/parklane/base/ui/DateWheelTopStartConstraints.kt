/*
 * Pins an element to the parent's top-start corner, inset 16dp from the top and 20dp from the
 * start edge.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object DateWheelTopStartConstraints {
    operator fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top, 16.dp)
            start.linkTo(parent.start, 20.dp)
        }
    }
}
