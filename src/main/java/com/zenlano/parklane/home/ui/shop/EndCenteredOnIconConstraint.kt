/*
 * Pins an element to the parent's end edge and centers it vertically on the reference iv, keeping
 * both in one row.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class EndCenteredOnIconConstraint(val iv: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(tv: ConstrainScope) {
        with(tv) {
            end.linkTo(parent.end)
            centerVerticallyTo(iv)
        }
    }
}
