/*
 * Sets only the width to fillToConstraints, so the width spans the horizontal links set elsewhere;
 * no edges are linked here.
 */
package com.zenlano.parklane.home.ui.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object FillWidthOnlyConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            width = Dimension.fillToConstraints
        }
    }
}
