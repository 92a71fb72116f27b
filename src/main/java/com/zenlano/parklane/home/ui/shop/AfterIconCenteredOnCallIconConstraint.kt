/*
 * Places an element 8 dp after the end of iv but centers it vertically on ivCall, so its
 * horizontal and vertical anchors come from different references.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class AfterIconCenteredOnCallIconConstraint(val iv: ConstrainedLayoutReference, val ivCall: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(tv: ConstrainScope) {
        with(tv) {
            start.linkTo(iv.end, margin = 8.dp)
            centerVerticallyTo(ivCall)
        }
    }

}
