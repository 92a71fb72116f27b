/*
 * Constraint block placing a composable 20dp below tvTitle and 20dp in from the parent's start
 * edge, with no width set, so it keeps its measured width.
 */
package com.zenlano.parklane.coupon.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowTvTitle(
    private val tvTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(tvTitle.bottom, margin = 20.dp)
            start.linkTo(parent.start, margin = 20.dp)
        }
    }
}
