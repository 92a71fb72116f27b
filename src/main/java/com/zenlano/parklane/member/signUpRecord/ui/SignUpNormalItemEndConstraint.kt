/*
 * Places a composable in the space between the referenced guide's end and the parent's end,
 * keeping a 16dp gap from the guide. It is centered vertically in the parent.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

//endConstraint
class SignUpNormalItemEndConstraint(
    private val divGuideRef: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            // With both horizontal ends linked, fillToConstraints below makes the width equal to
            // that span minus the 16dp margin.
            linkTo(start = divGuideRef.end, end = parent.end, startMargin = 16.dp)
            centerVerticallyTo(parent)
            width = Dimension.fillToConstraints
        }
    }
}
