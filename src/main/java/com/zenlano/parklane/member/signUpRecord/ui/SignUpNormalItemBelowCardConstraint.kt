/*
 * Places a composable directly below the referenced card and stretches it across the parent's full
 * width, for use as a constraint block in ConstraintLayout.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

//belowCardConstraint
class SignUpNormalItemBelowCardConstraint(
    private val cardRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            // The card reference must belong to the same ConstraintLayout, or the link cannot be
            // resolved.
            top.linkTo(cardRef.bottom)
            centerHorizontallyTo(parent)
            // The span is the parent's start and end, set by the horizontal centering above.
            width = Dimension.fillToConstraints
        }
    }
}
