/*
 * Pins a composable to the parent's top edge, with its end inset from the parent's end.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object CouponInfoEndConstraint : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(
            scope.parent.top
        )

        // No start link is made, so the element grows leftward from this anchor.
        scope.end.linkTo(
            scope.parent.end,
            margin = 8.dp
        )
    }
}
