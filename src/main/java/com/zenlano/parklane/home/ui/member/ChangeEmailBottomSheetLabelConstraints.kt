/*
 * Constraint block that places an element between the parent's top (8 dp margin) and the label's
 * top, 8 dp from the parent's end.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ChangeEmailBottomSheetLabelConstraints(
    private val label: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top, margin = 8.dp)
            // Linking both top and bottom centers the element between those anchors at the default
            // bias.
            bottom.linkTo(label.top)
            end.linkTo(parent.end, margin = 8.dp)
        }
    }
}
