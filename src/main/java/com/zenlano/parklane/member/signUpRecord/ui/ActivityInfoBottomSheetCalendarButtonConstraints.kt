/*
 * Constraint block that pins an element to the parent's end edge and centres it vertically on the
 * parent's full height, without reference to any divider.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

import androidx.constraintlayout.compose.ConstrainScope

class ActivityInfoBottomSheetCalendarButtonConstraints() : (ConstrainScope) -> Unit {
    constructor(i: Int) : this()

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.centerVerticallyTo(constrainAs.parent)
    }

    companion object {
        /**
         * The class has no fields, so this one shared instance can serve every layout.
         */
        @JvmField
        val INSTANCE = ActivityInfoBottomSheetCalendarButtonConstraints(0)
    }
}
