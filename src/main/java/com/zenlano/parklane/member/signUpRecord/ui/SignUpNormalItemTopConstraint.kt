/*
 * Anchors a composable to the parent's top and stretches it across the parent's full width.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

//topConstraint
object SignUpNormalItemTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            constrainScope.top.linkTo(parent.top,)
            constrainScope.centerHorizontallyTo(parent)
            // fillToConstraints uses the parent's start and end, which the centering call above
            // links.
            constrainScope.width = Dimension.fillToConstraints
        }
    }
}
