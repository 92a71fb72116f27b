/*
 * Constraint block that pins a child to the parent's bottom edge, centres it horizontally, and
 * stretches its width to fill the constraints.
 */
package com.zenlano.parklane.home.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

val HomeActivityBottomCenterConstraints: ConstrainScope.() -> Unit = {
    bottom.linkTo(parent.bottom)
    centerHorizontallyTo(parent)
    width = Dimension.fillToConstraints
}
