/*
 * Places a child directly under rNotice1, centered on vBgBottom; the width comes from vBgBottom's
 * start and end, while the height stays content-sized.
 */
package com.zenlano.parklane.member.notification.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BirthdayNoticeConstraint(private val vBgBottom: ConstrainedLayoutReference, private val rNotice1: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            centerHorizontallyTo(vBgBottom)
            // With no bottom link, the vertical position depends only on rNotice1.
            top.linkTo(rNotice1.bottom)
            width = Dimension.fillToConstraints
        }
    }
}
