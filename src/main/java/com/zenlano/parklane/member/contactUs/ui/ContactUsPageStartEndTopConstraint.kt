/*
 * Constrain block that pins an element's start, end and top to the parent and stretches its width
 * to fill between start and end; the shadow image uses it.
 */
package com.zenlano.parklane.member.contactUs.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ContactUsPageStartEndTopConstraint: Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.width = Dimension.fillToConstraints
    }
}
