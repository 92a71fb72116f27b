/*
 * Stateless singleton constraint block that pins a composable to the parent's bottom edge and
 * stretches it across the parent's full width.
 */
package com.zenlano.parklane.coupon.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ConstrainToParentBottom: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            bottom.linkTo(parent.bottom)
            centerHorizontallyTo(parent)
            width = Dimension.fillToConstraints
        }
    }
}
