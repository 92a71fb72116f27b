/*
 * Constraint block that pins an element 4 dp below the parent's top and centers it horizontally.
 * Its width stretches across the parent's full span.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

val TopCenteredConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, margin = 4.dp)
    centerHorizontallyTo(parent)
    width = Dimension.fillToConstraints
}
