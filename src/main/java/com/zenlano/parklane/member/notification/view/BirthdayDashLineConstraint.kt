/*
 * Puts a child right under vDashLine, centered horizontally on vBgBottom and stretched to
 * vBgBottom's width rather than the parent's.
 */
package com.zenlano.parklane.member.notification.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BirthdayDashLineConstraint(private val vBgBottom: ConstrainedLayoutReference, private val vDashLine: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            centerHorizontallyTo(vBgBottom)
            top.linkTo(vDashLine.bottom)
            // Start and end are linked to vBgBottom, so fillToConstraints matches its width.
            width = Dimension.fillToConstraints
        }
    }
}
