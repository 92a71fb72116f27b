/*
 * Constraint block that puts an element at the parent's start, centred vertically between div's
 * bottom edge and the parent's bottom edge.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ActivityInfoBottomSheetNavIconConstraints(
    @JvmField val div: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        // With equal pull on both anchors it sits midway: div bottom at 0dp and parent bottom at
        // 48dp put its centre at 24dp.
        constrainAs.linkTo(top = div.bottom, bottom = constrainAs.parent.bottom)
    }
}
