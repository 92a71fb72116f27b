/*
 * Stateless singleton placing its element at the parent's top, centered, with width stretched
 * between the parent's start and end.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ParentTopFillConstraint : (ConstrainScope) -> Unit {

    override fun invoke(constrain: ConstrainScope) {
        constrain.apply {
            top.linkTo(parent.top)
            centerHorizontallyTo(parent)
            width = Dimension.fillToConstraints
        }
    }
}
