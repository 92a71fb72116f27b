/*
 * Places a composable directly below the referenced divider, centered horizontally, with its width
 * stretched between the parent's edges, for use as a ConstraintLayout constraint block.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

//belowDivConstraint
class SignUpNormalItemBelowDivConstraint(
    private val ivDivRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            top.linkTo(ivDivRef.bottom)
            centerHorizontallyTo(parent)
            width = Dimension.fillToConstraints
        }
    }
}
