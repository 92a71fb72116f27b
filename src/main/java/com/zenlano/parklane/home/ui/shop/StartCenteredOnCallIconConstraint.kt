/*
 * Pins an element to the parent's start edge and centers it vertically on ivCall, so it lines up
 * in that reference's row.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class StartCenteredOnCallIconConstraint(val ivCall: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(tv: ConstrainScope) {
        with(tv) {
            start.linkTo(parent.start)
            centerVerticallyTo(ivCall)
        }
    }
}
