/*
 * A constrain block that pins the element's bottom 20 dp above the parent's bottom and centers it
 * horizontally in the parent.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object PointHistoryFooterConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            bottom.linkTo(parent.bottom, margin = 20.dp)
            centerHorizontallyTo(parent)
        }
    }
}
