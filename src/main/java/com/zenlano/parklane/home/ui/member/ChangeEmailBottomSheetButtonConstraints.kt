/*
 * Constraint block that places an element 40 dp above the top of the given button reference,
 * centered in the parent.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ChangeEmailBottomSheetButtonConstraints(
    private val button: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(button.top, margin = 40.dp)
            centerHorizontallyTo(parent)
            // Width spans the parent between the centering links instead of wrapping content.
            width = Dimension.fillToConstraints
        }
    }
}
