/*
 * Confines the expiry text to a band inside the card, from 136dp below its top to 206dp above its
 * bottom, and centers it horizontally on the card.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places the grade expiry date inside the grade card.
 * */
class GradeViewExpiryConstraint(
    private val ivGrade: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(receiver = scope) {
            // With both edges linked, the text is centered in that band. For a card 396dp tall,
            // the band runs from 136dp to 190dp.
            top.linkTo(
                anchor = ivGrade.top,
                margin = 136.dp
            )
            bottom.linkTo(
                anchor = ivGrade.bottom,
                margin = 206.dp
            )
            centerHorizontallyTo(
                other = ivGrade
            )
        }
    }
}
