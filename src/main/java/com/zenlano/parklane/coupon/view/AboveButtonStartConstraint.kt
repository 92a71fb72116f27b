/*
 * Constraint lambda that pins a composable's bottom 16dp above the referenced button and its start
 * to the parent's start; the end-side counterpart uses 18dp.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class AboveButtonStartConstraint(private val cBtn: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(c: ConstrainScope) {
        c.bottom.linkTo(cBtn.top, 16.dp); c.start.linkTo(c.parent.start)
    }
}
