/*
 * Constraint block that places a child 24 dp below frSort's bottom edge, centred horizontally in
 * the parent.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ShopFilterFrSortConstraint (
    val frSort: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(frSort.bottom, 24.dp)
            centerHorizontallyTo(parent)
            // fillToConstraints stretches the width between the horizontal links set just above;
            // without it the child keeps its own width and is only centred.
            width = Dimension.fillToConstraints
        }
    }
}
