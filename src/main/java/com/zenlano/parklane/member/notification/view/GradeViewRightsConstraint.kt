/*
 * Puts the rights link 8dp below the card's bottom edge and centers it on the parent. It lines up
 * with the card only because the card is itself centered in the parent.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places the member rights link below the grade card.
 * */
class GradeViewRightsConstraint(
    private val ivGrade: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(receiver = scope) {
            centerHorizontallyTo(
                other = parent
            )
            top.linkTo(
                anchor = ivGrade.bottom,
                margin = 8.dp
            )
        }
    }
}
