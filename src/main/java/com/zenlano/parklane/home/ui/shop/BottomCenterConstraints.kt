/*
 * Constraint block that pins an element to the parent's bottom, centres it horizontally and
 * stretches its width between constraints.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object BottomCenterConstraints : (ConstrainScope) -> Unit {
    override fun invoke(created: ConstrainScope): Unit = with(created) {
        bottom.linkTo(parent.bottom)
        centerHorizontallyTo(parent)
        width = Dimension.fillToConstraints
    }
}
