/*
 * Constraint block that pins an element's bottom 12 dp above the given horizontal barrier and
 * centers it in the parent.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

private class ChangeEmailBottomSheetButtonBarrier(
    private val btnBottomBarrier: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(btnBottomBarrier, margin = 12.dp)
            centerHorizontallyTo(parent)
            // Stretches the width across the parent's start-to-end span.
            width = Dimension.fillToConstraints
        }
    }
}
