/*
 * Holds a constraint block that puts a composable's top directly on a horizontal barrier, with no
 * margin, centered in its parent.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class ConstrainBelowNameBarrier(
    private val nameTopBarrier: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintBlock: ConstrainScope) {
        with(constraintBlock) {
            top.linkTo(nameTopBarrier)
            centerHorizontallyTo(parent)
            // Width fills the start-to-end span set by the centering.
            width = Dimension.fillToConstraints
        }
    }
}
