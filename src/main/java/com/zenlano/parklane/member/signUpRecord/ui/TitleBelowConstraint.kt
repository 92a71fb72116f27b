/*
 * Constraint block that places a child 4dp under the title reference, centered horizontally and
 * stretched to the parent's width.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

class TitleBelowConstraint(
    private val tvTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(tvTitle.bottom, 4.dp)
            centerHorizontallyTo(parent)
            // fillToConstraints takes the width from the start and end anchors set by
            // centerHorizontallyTo, and the height stays wrap content.
            width = Dimension.fillToConstraints
        }
    }
}
