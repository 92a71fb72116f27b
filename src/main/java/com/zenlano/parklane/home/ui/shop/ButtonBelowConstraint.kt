/*
 * Stacks a composable directly above the given button: its bottom links to the button's top, it is
 * centred in the parent, and its width fills the constraints.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ButtonBelowConstraint(private val rBtn: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            bottom.linkTo(rBtn.top)
            centerHorizontallyTo(parent)
            width = Dimension.fillToConstraints
        }
    }
}
