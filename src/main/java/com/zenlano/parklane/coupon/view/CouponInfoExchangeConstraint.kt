/*
 * Constrains a composable to fill the vertical gap between the top bar and the exchange area,
 * spanning the parent's width.
 */
package com.zenlano.parklane.coupon.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CouponInfoExchangeConstraint(
        private val clTopBar: ConstrainedLayoutReference,
        private val clExchange: ConstrainedLayoutReference
    ) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        // Because the fill dimensions below are set, the height equals exactly the gap between
        // these two anchors.
        scope.linkTo(clTopBar.bottom, clExchange.top)
        scope.centerHorizontallyTo(scope.parent)
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.fillToConstraints
    }
}
