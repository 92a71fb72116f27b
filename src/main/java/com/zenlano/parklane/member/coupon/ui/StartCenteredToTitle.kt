/*
 * Constraint block that pins an element's start 8 dp from the parent's start and centers it
 * vertically on a title reference.
 */
package com.zenlano.parklane.member.coupon.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class StartCenteredToTitle(private val tvTitle: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 8.dp)
        constrainAs.centerVerticallyTo(tvTitle)
    }

}
