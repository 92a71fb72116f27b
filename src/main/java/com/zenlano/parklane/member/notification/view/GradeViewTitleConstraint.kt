/*
 * Anchors the status title 36dp below the card's top and centers it on the card. The level text
 * links to this title's bottom, so moving the title moves both.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places the status title near the top of the grade card.
 * */
class GradeViewTitleConstraint(
    private val ivGrade: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(receiver = scope) {
            top.linkTo(
                anchor = ivGrade.top,
                margin = 36.dp
            )
            centerHorizontallyTo(other = ivGrade)
        }
    }
}
