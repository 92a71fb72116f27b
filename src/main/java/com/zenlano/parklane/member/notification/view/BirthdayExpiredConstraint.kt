/*
 * Constrains a child to sit directly below tvExpired, centered on vBgBottom, with its width
 * stretched across vBgBottom's horizontal span.
 */
package com.zenlano.parklane.member.notification.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BirthdayExpiredConstraint(private val vBgBottom: ConstrainedLayoutReference, private val tvExpired: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            centerHorizontallyTo(vBgBottom)
            // With no margin, the child touches tvExpired's bottom edge.
            top.linkTo(tvExpired.bottom)
            width = Dimension.fillToConstraints
        }
    }
}
