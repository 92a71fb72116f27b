/*
 * Constraint block that stretches a ConstraintLayout child to fill the space between its anchors,
 * both horizontally and vertically.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object FillBothDimensionsConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.fillToConstraints
    }
}
