/*
 * Positions the member level 4dp under the status title and centers it on the card. It has no
 * bottom link, so its vertical position follows the title alone.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places the member level below the status title.
 * */
class GradeViewLevelConstraint(
    private val tvStatus: ConstrainedLayoutReference,
    private val ivGrade: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(receiver = scope) {
            top.linkTo(
                anchor = tvStatus.bottom,
                margin = 4.dp
            )
            centerHorizontallyTo(other = ivGrade)
        }
    }
}
