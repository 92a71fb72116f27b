/*
 * Positions a ConstraintLayout child between the parent's top and rBtn's top, centred horizontally
 * and stretched across the parent's full width.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ShopFilterBelowButtonConstraint(
    val rBtn: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // Linking two top anchors centres the child vertically between the parent's top and
            // rBtn's top.
            linkTo(parent.top, rBtn.top)
            centerHorizontallyTo(parent)
            width = Dimension.fillToConstraints
        }
    }
}
