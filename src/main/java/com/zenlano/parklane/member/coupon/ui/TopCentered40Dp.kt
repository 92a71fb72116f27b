/*
 * Constraint block that places an element 40 dp below the parent's top and centers it
 * horizontally; it is a stateless shared object.
 */
package com.zenlano.parklane.member.coupon.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopCentered40Dp : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 40.dp)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
    }

}
