/*
 * Constraint block that pins an element to the parent's top and stretches it across the parent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

class ActivityInfoBottomSheetCalendarDividerConstraints() : (ConstrainScope) -> Unit {
    constructor(i: Int) : this()

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        // Centring links start and end to the parent's edges, which gives fillToConstraints a span
        // to fill.
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        // Width equals the distance between the linked edges, so on a 360dp-wide parent the
        // element is 360dp wide.
        constrainAs.width = Dimension.fillToConstraints
    }

    companion object {
        @JvmField
        val INSTANCE = ActivityInfoBottomSheetCalendarDividerConstraints(0)
    }
}
