/*
 * Builds a constraint that puts an element's top on the phone barrier anchor and centers it
 * between the parent's start and end.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class PhoneTopBarrierConstraint(val phoneTopBarrier: ConstraintLayoutBaseScope.HorizontalAnchor) : (ConstrainScope) -> Unit {
    override fun invoke(iv: ConstrainScope) {
        with(iv) {
            top.linkTo(phoneTopBarrier)
            centerHorizontallyTo(parent)
            // Because start and end are both linked to the parent, fillToConstraints makes the
            // width span the parent.
            width = Dimension.fillToConstraints
        }
    }
}
