/*
 * Holds a constraint block that puts a composable 8dp below the referenced name element, centered
 * horizontally in its parent.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBelowName(
    private val tvName: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintBlock: ConstrainScope) {
        with(constraintBlock) {
            top.linkTo(tvName.bottom, 8.dp)
            centerHorizontallyTo(parent)
            // Width fills the space between the start and end links set by the centering.
            width = Dimension.fillToConstraints
        }
    }
}
