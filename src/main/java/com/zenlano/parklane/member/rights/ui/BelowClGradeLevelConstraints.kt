/*
 * Places a composable 24 dp under the clGradeLevel reference and 16 dp in from the parent's start
 * edge.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowClGradeLevelConstraints(
    private val clGradeLevel: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(clGradeLevel.bottom, margin = 24.dp)
            // Only the start edge is linked, so the width stays wrap-content.
            start.linkTo(parent.start, 16.dp)
        }
    }
}
