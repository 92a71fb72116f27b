/*
 * Supplies a ConstraintLayout constraint block that sets an element under frTheme and stretches it
 * across the parent's width.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class FrThemeConstraint(
    private val frTheme: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // A bias of 0 pins the element to the top of the span between frTheme and the parent
            // bottom, 40dp below frTheme, rather than centring it.
            linkTo(frTheme.bottom, parent.bottom, topMargin = 40.dp, bias = 0f)
            centerHorizontallyTo(parent)

            width = Dimension.fillToConstraints
        }
    }
}
