/*
 * Constraint block pinning an element to the parent's top, centered horizontally, with width
 * stretched between its horizontal constraints.
 */
package com.zenlano.parklane.home.ui.member

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal val fillWidthConstraint: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    centerHorizontallyTo(parent)
    width = Dimension.fillToConstraints
}
