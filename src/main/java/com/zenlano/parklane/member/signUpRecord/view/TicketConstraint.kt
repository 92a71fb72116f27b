/*
 * A constraint block kept as a reusable function object places a view 20 dp below its parent's
 * top, centred horizontally.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object TicketConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top, margin = 20.dp)
            centerHorizontallyTo(parent)
            // fillToConstraints stretches it between both parent edges.
            width = Dimension.fillToConstraints
        }
    }
}
