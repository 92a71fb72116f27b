/*
 * Stateless constraint that pins a child to the parent's top, centred horizontally and stretched
 * to the full parent width. One shared object serves every caller.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ShopFilterTopCenterConstraint : (ConstrainScope) -> Unit{
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            centerHorizontallyTo(parent)
            width = Dimension.fillToConstraints
        }
    }
}
