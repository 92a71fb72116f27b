/*
 * Places a composable 16 dp under the rGrade reference and centres it horizontally in the parent.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BelowRGradeConstraints(
    private val rGrade: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(rGrade.bottom, 16.dp)
            centerHorizontallyTo(parent)
            // fillToConstraints stretches the width across the whole span between the parent's
            // start and end.
            width = Dimension.fillToConstraints
        }
    }
}
