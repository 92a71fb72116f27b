/*
 * Positions a child 4 dp below tvPoint, centered horizontally on vBgBottom; no Dimension is set,
 * so both sizes follow its content.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BirthdayPointConstraint(private val tvPoint: ConstrainedLayoutReference, private val vBgBottom: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(tvPoint.bottom, 4.dp)
            // Centering on vBgBottom rather than the parent keeps it aligned with that view.
            centerHorizontallyTo(vBgBottom)
        }
    }
}
