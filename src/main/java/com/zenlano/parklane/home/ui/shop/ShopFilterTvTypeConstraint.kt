/*
 * Constraint block that places a child 12 dp below tvType's bottom edge, centred horizontally and
 * stretched across the parent's full width.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ShopFilterTvTypeConstraint (val tvType: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(tvType.bottom, 12.dp)
            centerHorizontallyTo(parent)
            // fillToConstraints needs the horizontal links from centerHorizontallyTo; removing
            // those would leave no bounds for the width to fill.
            width = Dimension.fillToConstraints
        }
    }
}
