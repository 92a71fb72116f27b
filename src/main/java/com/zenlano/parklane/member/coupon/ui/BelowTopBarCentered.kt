/*
 * Constraint block that puts an element directly under a top bar reference and centers it
 * horizontally in the parent, keeping its own width.
 */
package com.zenlano.parklane.member.coupon.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowTopBarCentered(private val clTopBar: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(clTopBar.bottom)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
    }

}
