/*
 * Constraint block that places an element between iv and ivNav, below div and above the parent's
 * bottom edge.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ActivityInfoBottomSheetNavTextConstraints(
    @JvmField val div: ConstrainedLayoutReference,
    @JvmField val iv: ConstrainedLayoutReference,
    @JvmField val ivNav: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        // Centred vertically between div and the parent bottom, with 8dp kept from iv's end and
        // from ivNav's start.
        constrainAs.linkTo(
            start = iv.end,
            top = div.bottom,
            end = ivNav.start,
            bottom = constrainAs.parent.bottom,
            startMargin = 8.dp,
            endMargin = 8.dp
        )
        // Width takes the space left after the margins: iv ending at 40dp and ivNav starting at
        // 320dp leave 320 − 40 − 16 = 264dp.
        constrainAs.width = Dimension.fillToConstraints
    }
}
