/*
 * Constraint block that fits a composable vertically between the parent's top and rBtn's top,
 * stretching its width across the parent.
 */
package com.zenlano.parklane.coupon.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainTopToRBtn(
    private val rBtn: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // Linking both vertical edges with the default 0.5 bias centres the composable in the
            // gap between the parent's top and rBtn's top.
            linkTo(parent.top, rBtn.top)
            centerHorizontallyTo(parent)
            width = Dimension.fillToConstraints
        }
    }
}
