/*
 * Constraint block that pins an element to the parent's top and centers it horizontally,
 * stretching its width across the whole parent.
 */
package com.zenlano.parklane.member.coupon.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object TopCenteredFullWidth : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.width = Dimension.fillToConstraints
    }

}
