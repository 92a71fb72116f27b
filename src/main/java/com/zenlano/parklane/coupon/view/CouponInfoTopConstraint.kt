/*
 * Places a composable just below the parent's top and stretches it across the parent's width.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object CouponInfoTopConstraint : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(
            scope.parent.top,
            margin = 8.dp
        )

        scope.centerHorizontallyTo(scope.parent)

        // This fill works because centering links both horizontal sides to the parent.
        scope.width = Dimension.fillToConstraints
    }
}
