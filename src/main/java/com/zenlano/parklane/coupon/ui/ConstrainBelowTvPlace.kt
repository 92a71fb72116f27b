/*
 * Constraint block placing a composable 12dp below tvPlace and centring it horizontally in the
 * parent.
 */
package com.zenlano.parklane.coupon.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBelowTvPlace(
    private val tvPlace: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(tvPlace.bottom, margin = 12.dp)
            centerHorizontallyTo(parent)
            // fillToConstraints makes the width span the start-to-end links that
            // centerHorizontallyTo just made, so the composable fills the parent's width.
            width = Dimension.fillToConstraints
        }
    }
}
