/*
 * Applies the same fill-to-constraints width and height as LaunchViewConstraintOne and likewise
 * sets no anchors itself.
 */
package com.zenlano.parklane.login.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object LaunchViewConstraintTwo : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
