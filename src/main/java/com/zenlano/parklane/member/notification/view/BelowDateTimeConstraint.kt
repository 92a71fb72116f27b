/*
 * Constraint block placing a composable 24 dp under a given date-time reference, centred across
 * the parent.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** 約束元件位於日期時間之下, constraint layout 用.
 * @param tvDateTime 日期時間view
 * */
internal class BelowDateTimeConstraint(private val tvDateTime: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            top.linkTo(tvDateTime.bottom, 24.dp)
            centerHorizontallyTo(parent)
            // fillToConstraints makes the width span the space between the parent's start and end
            // links rather than wrap its content.
            width = Dimension.fillToConstraints
        }
    }
}
