/*
 * Constraint block, passed to constrainAs, that lays an element exactly over the btn reference.
 */
package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ButtonCenterConstraints(
    private val btn: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerTo(btn)

        // fillToConstraints stretches the element between the links that centerTo set on all four
        // sides, so its size matches btn's box.
        constrainAs.height = Dimension.fillToConstraints
        constrainAs.width = Dimension.fillToConstraints
    }
}
