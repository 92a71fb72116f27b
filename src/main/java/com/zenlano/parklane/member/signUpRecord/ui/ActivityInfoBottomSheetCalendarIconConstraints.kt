/*
 * Constraint block that places an element at the parent's start, vertically between div's bottom
 * edge and the parent's bottom edge.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ActivityInfoBottomSheetCalendarIconConstraints(
    @JvmField val div: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        // Linking both edges centres the element in that band: div bottom at 1dp and parent bottom
        // at 57dp put its centre at 29dp.
        constrainAs.linkTo(top = div.bottom, bottom = constrainAs.parent.bottom)
    }
}
