/*
 * Pins a composable's bottom to the parent's bottom, centres it horizontally, and stretches its
 * width to fill the constraints.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object BottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            bottom.linkTo(parent.bottom)
            centerHorizontallyTo(parent)
            width = Dimension.fillToConstraints
        }
    }
}
