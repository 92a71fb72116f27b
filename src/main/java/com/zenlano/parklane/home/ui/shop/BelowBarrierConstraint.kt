/*
 * Places its element right under the given barrier, centered and stretched to the parent's full
 * width.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class BelowBarrierConstraint(
    private val locationTopBarrier: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {

    override fun invoke(constrain: ConstrainScope) {
        constrain.apply {
            // No margin, so the top edge sits exactly on the barrier.
            top.linkTo(locationTopBarrier)
            centerHorizontallyTo(parent)
            width = Dimension.fillToConstraints
        }
    }
}
