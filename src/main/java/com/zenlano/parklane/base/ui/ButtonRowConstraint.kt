/*
 * Constrains a button row to sit 24dp below a given horizontal anchor and 16dp above the parent's
 * bottom edge.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class ButtonRowConstraint(
    private val buttonTopBarrier: ConstraintLayoutBaseScope.HorizontalAnchor,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // The button row sits below whichever element is lowest, because the anchor is a
            // barrier.
            top.linkTo(buttonTopBarrier, margin = 24.dp)
            bottom.linkTo(parent.bottom, margin = 16.dp)
        }
    }
}
