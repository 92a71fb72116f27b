/*
 * Constraint block placing a composable 24dp below div and 20dp in from the parent's start edge;
 * no width is set, so it keeps its own measured width.
 */
package com.zenlano.parklane.coupon.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowDiv(
    private val div: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(div.bottom, margin = 24.dp)
            start.linkTo(parent.start, margin = 20.dp)
        }
    }
}
