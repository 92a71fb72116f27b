/*
 * Constraint lambda that puts its composable 20 dp below the bottom edge of the canDiscount
 * reference, centred horizontally in the parent.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowCanDiscountConstraint(
    private val canDiscount: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs){
            top.linkTo(canDiscount.bottom, 20.dp)
            centerHorizontallyTo(parent)
        }
    }
}
