/*
 * Constraint block placing a composable 24dp below frPlace and centring it horizontally in the
 * parent.
 */
package com.zenlano.parklane.coupon.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBelowFrPlace(
    private val frPlace: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(frPlace.bottom, margin = 24.dp)
            centerHorizontallyTo(parent)
            // fillToConstraints makes the width span the start-to-end links that
            // centerHorizontallyTo just made, so the composable fills the parent's width.
            width = Dimension.fillToConstraints
        }
    }
}
