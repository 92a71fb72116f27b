/*
 * Constraint block that puts an element 20 dp above the top of the given edit reference.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ChangeEmailBottomSheetFieldConstraints(
    private val edit: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(edit.top, margin = 20.dp)
            // No width or end link is set, so it keeps its own width, 20 dp from the start.
            start.linkTo(parent.start, margin = 20.dp)
        }
    }
}
