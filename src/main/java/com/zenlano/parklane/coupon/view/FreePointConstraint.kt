/*
 * Constraint lambda for a point label whose anchoring follows the isFree state, read each time the
 * constraints are applied.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class FreePointConstraint(
    private val rCount: ConstrainedLayoutReference,
    private val tvHavePoint: ConstrainedLayoutReference,
    private val isFreeDelegate: MutableState<Boolean>
) : Function1<ConstrainScope, Unit> {
    override fun invoke(c: ConstrainScope) {
        // When true, the label is centred vertically on rCount; when false, it sits 4dp above
        // tvHavePoint.
        if (isFreeDelegate.value) c.centerVerticallyTo(rCount)
        else c.bottom.linkTo(tvHavePoint.top, 4.dp)
        // The start edge is pinned to the parent in both cases.
        c.start.linkTo(c.parent.start)
    }
}
