/*
 * Constraint block that pins an element to the parent's top and makes its width fill whatever
 * horizontal constraints it has.
 */
package com.zenlano.parklane.member.coupon.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object TopFillWidth : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.width = Dimension.fillToConstraints
    }

}
