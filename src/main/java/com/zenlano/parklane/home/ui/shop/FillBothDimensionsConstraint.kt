package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Fills both dimensions only to whatever the caller's own links allow.
 */
object FillBothDimensionsConstraint : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.width = Dimension.fillToConstraints
        p1.height = Dimension.fillToConstraints
    }
}
