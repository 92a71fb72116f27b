/*
 * Constraint block that puts an element flush with the parent's top edge and spans it across the
 * parent's full width. It links start and end to the parent, then uses fillToConstraints to turn
 * that span into the width.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

class ActivityInfoBottomSheetContentTopConstraints() : (ConstrainScope) -> Unit {
    constructor(i: Int) : this()

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.width = Dimension.fillToConstraints
    }

    companion object {
        /**
         * Stateless, so one shared instance serves every use.
         */
        @JvmField
        val INSTANCE = ActivityInfoBottomSheetContentTopConstraints(0)
    }
}
