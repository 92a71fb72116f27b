/*
 * Pins the close button to the parent rather than to the card: centered horizontally and 16dp
 * above the parent's bottom edge, so its spot does not depend on the card's size.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Places the close button at the bottom of the parent.
 * */
object GradeViewCloseConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(receiver = scope) {
            centerHorizontallyTo(
                other = parent
            )
            bottom.linkTo(
                anchor = parent.bottom,
                margin = 16.dp
            )
        }
    }
}
