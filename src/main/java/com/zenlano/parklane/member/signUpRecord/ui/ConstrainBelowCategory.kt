/*
 * Holds a constraint block that puts a composable 20dp below the referenced category element,
 * centered horizontally in its parent.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBelowCategory(
    private val rCategory: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintBlock: ConstrainScope) {
        with(constraintBlock) {
            top.linkTo(rCategory.bottom, 20.dp)
            centerHorizontallyTo(parent)
            // Width fills the space between the start and end links set by the centering.
            width = Dimension.fillToConstraints
        }
    }
}
