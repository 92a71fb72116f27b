/*
 * Anchors a composable's end 20 dp in from the parent's end and centres it vertically, as one
 * stateless object shared by every caller.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object SecondaryParentEndConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            end.linkTo(parent.end, margin = 20.dp)
            centerVerticallyTo(parent)
        }
    }

}
