/*
 * Constraint block that puts an element directly under the given reference's bottom and centers it
 * horizontally within the parent.
 */
package com.zenlano.parklane.member.coupon.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowIconCentered(private val iv: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(iv.bottom)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
    }

}
