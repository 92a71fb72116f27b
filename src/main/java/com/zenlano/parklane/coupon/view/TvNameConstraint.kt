/*
 * Constraint lambda that stacks a composable 4dp below the referenced name view, centred
 * horizontally with its width filling the parent.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TvNameConstraint(private val tvName: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(c: ConstrainScope) {
        c.top.linkTo(tvName.bottom, 4.dp); c.centerHorizontallyTo(c.parent); c.width = Dimension.fillToConstraints
    }
}
