/*
 * Pins a composable's end 20 dp inside the parent's end edge and centres it vertically in the
 * parent.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ParentEndConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            end.linkTo(parent.end, margin = 20.dp)
            centerVerticallyTo(parent)
        }
    }

}
