/*
 * Constraint lambda that pins a composable's bottom 18dp above the referenced button and its end
 * edge to the parent's end.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class AboveButtonEndConstraint(private val cBtn: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(c: ConstrainScope) {
        c.bottom.linkTo(cBtn.top, 18.dp); c.end.linkTo(c.parent.end)
    }
}
