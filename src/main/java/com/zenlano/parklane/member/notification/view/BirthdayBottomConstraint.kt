/*
 * Places a ConstraintLayout child so it is centered horizontally in its parent, with its bottom
 * edge 16 dp above the parent's bottom.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object BirthdayBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            centerHorizontallyTo(parent)
            bottom.linkTo(parent.bottom, 16.dp)
        }
    }
}
