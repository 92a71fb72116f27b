/*
 * Pins a composable to the parent's top edge and stretches its width across the parent.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal val TopToParentConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    centerHorizontallyTo(parent)
    width = Dimension.fillToConstraints
}
