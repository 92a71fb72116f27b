/*
 * Constraint block that fills the space from the parent's start to the nav icon reference,
 * centered vertically.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class NavIconLayout(private val ivNav: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // Spans from the parent's start to 4dp short of ivNav's start, and fillToConstraints
            // sets the width to that gap.
            linkTo(parent.start, ivNav.start, endMargin = 4.dp)
            centerVerticallyTo(parent)
            width = Dimension.fillToConstraints
        }
    }
}
