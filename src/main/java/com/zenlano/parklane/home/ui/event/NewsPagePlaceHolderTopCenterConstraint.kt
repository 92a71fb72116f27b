/*
 * Constraint block that pins the placeholder background to the parent's top, centers it
 * horizontally and stretches its width to the constraints; its height keeps its default sizing.
 */
package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object NewsPagePlaceHolderTopCenterConstraint : (ConstrainScope) -> Unit {
    override fun invoke(value: ConstrainScope) {
        with(value) {
            top.linkTo(parent.top)
            centerHorizontallyTo(parent)
            width = Dimension.fillToConstraints
        }
    }
}
