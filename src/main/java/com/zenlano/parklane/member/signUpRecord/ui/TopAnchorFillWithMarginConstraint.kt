/*
 * Constraint block that places a child 20dp below the parent's top and stretches it across the
 * parent's width.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

object TopAnchorFillWithMarginConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top, 20.dp)
            centerHorizontallyTo(parent)
            // The width comes from the horizontal anchors set just above, and the height is left
            // as wrap content.
            width = Dimension.fillToConstraints
        }
    }
}
