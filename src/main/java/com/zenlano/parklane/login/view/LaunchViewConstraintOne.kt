/*
 * Constraint block that makes the element fill the space between its constraints in both width and
 * height; it sets no anchors itself.
 */
package com.zenlano.parklane.login.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object LaunchViewConstraintOne : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
