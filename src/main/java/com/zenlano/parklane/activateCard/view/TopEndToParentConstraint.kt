/*
 * Pins a composable flush to its parent's top and 8dp in from its end.
 */
package com.zenlano.parklane.activateCard.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

val TopEndToParentConstraint: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    end.linkTo(parent.end, margin = 8.dp)
}
