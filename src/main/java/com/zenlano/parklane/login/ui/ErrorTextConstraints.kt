/*
 * Positions a composable whose vertical anchor depends on the shared phone validity flag, and
 * keeps it centered and spanning the parent's width in either case.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ErrorTextConstraints(
    private val btn: ConstrainedLayoutReference,
    private val tvError: ConstrainedLayoutReference,
    private val phoneIsRegex: MutableState<Boolean>
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // The flag is read on each invocation, so true anchors to btn with a 20 dp gap and false
        // anchors to tvError with only 4 dp.
        if (phoneIsRegex.value) {
            // Valid phone number input: place directly above the button
            constrainAs.bottom.linkTo(btn.top, margin = 20.dp)
        } else {
            // Invalid phone number input: place above the error text
            constrainAs.bottom.linkTo(tvError.top, margin = 4.dp)
        }
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.width = Dimension.fillToConstraints
    }
}
