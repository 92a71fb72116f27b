/*
 * Places an element 8 dp after the end of the reference iv and centers it vertically on that same
 * reference.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class AfterIconCenteredConstraint(val iv: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(tv: ConstrainScope) {
        with(tv) {
            start.linkTo(iv.end, margin = 8.dp)
            centerVerticallyTo(iv)
        }
    }

}
