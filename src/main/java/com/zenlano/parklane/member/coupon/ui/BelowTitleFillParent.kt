/*
 * Constraint block that fills the area from 16 dp under a title reference down to the parent's
 * bottom, spanning the parent's width.
 */
package com.zenlano.parklane.member.coupon.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BelowTitleFillParent(private val tl: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tl.bottom, margin = 16.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.width = Dimension.fillToConstraints
        // Both dimensions fill their constraints, so the element grows or shrinks with whatever
        // space is left below the title.
        constrainAs.height = Dimension.fillToConstraints
    }

}
