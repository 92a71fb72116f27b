/*
 * Constraint block that pins a child to the parent's top and stretches it across the parent's
 * width.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object TopAnchorFillConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            centerHorizontallyTo(parent)
            // The width comes from the start and end links that centerHorizontallyTo made, and the
            // height stays wrap content.
            width = Dimension.fillToConstraints
        }
    }
}
