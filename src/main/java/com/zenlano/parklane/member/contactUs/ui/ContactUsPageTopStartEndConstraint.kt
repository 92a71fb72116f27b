/*
 * Same links as ContactUsPageStartEndTopConstraint in another order: top, start and end go to the
 * parent and width fills between start and end; the header layout uses it.
 */
package com.zenlano.parklane.member.contactUs.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ContactUsPageTopStartEndConstraint: Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.width = Dimension.fillToConstraints
    }
}
