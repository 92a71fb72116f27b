/*
 * Pins a child to the parent's top, centres it horizontally, and stretches its width between the
 * parent's edges.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object TopToParentFillWidth: (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        // The width fills the span set by centerHorizontallyTo.
        constrainAs.width = Dimension.fillToConstraints
    }
}
