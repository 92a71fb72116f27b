/*
 * Constraint block that places an element 20 dp below one reference and centers it horizontally on
 * a second reference.
 */
package com.zenlano.parklane.member.coupon.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BelowTextCenteredOnIcon(
    private val tv: ConstrainedLayoutReference,
    private val iv: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tv.bottom, margin = 20.dp)
        constrainAs.centerHorizontallyTo(iv)
        // Centering on the reference links the element's start and end to that reference's edges,
        // so filling the constraints gives it that reference's width.
        constrainAs.width = Dimension.fillToConstraints
    }

}
