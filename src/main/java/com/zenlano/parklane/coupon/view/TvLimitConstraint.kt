/*
 * Constraint lambda that places a composable 4dp after tvLimit's end and keeps it on the top row
 * by pinning its top to the parent's top.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TvLimitConstraint(private val tvLimit: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(c: ConstrainScope) {
        c.start.linkTo(tvLimit.end, 4.dp); c.top.linkTo(c.parent.top)
    }
}
