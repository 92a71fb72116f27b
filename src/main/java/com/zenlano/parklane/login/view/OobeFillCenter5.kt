/*
 * Constraint block that centers an element in its parent and stretches it across both axes.
 */
package com.zenlano.parklane.login.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object OobeFillCenter5 : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.centerTo(scope.parent)
        // fillToConstraints stretches only because centerTo links both edges of each axis.
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.fillToConstraints
    }
}
