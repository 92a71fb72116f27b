package com.zenlano.parklane.member.notification.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Centers the grade card in the parent and stretches it to the constraints.
 * */
object GradeViewCardConstraint: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(receiver = scope) {
            // Centered on both axes.
            centerHorizontallyTo(other = parent)
            centerVerticallyTo(other = parent)
            // Width comes from the horizontal constraints, here the full parent width.
            width = Dimension.fillToConstraints
        }
    }
}
