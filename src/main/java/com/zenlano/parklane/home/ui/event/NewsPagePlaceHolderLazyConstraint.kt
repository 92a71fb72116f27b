/*
 * Constraint block that centers the placeholder list in its parent and stretches it to fill the
 * constraints both horizontally and vertically.
 */
package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object NewsPagePlaceHolderLazyConstraint: (ConstrainScope) -> Unit {
    override fun invoke(value: ConstrainScope) {
        with(value) {
            centerTo(parent)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
