/*
 * Makes a child overlay btn exactly.
 */
package com.zenlano.parklane.home.ui.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CoverButtonConstraint(val btn: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        // centerTo links all four sides to btn's sides; with both dimensions set to
        // fillToConstraints below, the child takes btn's full bounds.
        constrainScope.centerTo(btn)
        constrainScope.width = Dimension.fillToConstraints
        constrainScope.height = Dimension.fillToConstraints
    }
}
