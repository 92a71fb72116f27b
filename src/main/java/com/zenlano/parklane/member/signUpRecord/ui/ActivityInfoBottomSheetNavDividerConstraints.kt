/*
 * Constraint block that anchors an element to the parent's top. Because start and end are linked
 * to the parent and the width is set to fillToConstraints, it stretches edge to edge.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

class ActivityInfoBottomSheetNavDividerConstraints() : (ConstrainScope) -> Unit {
    constructor(i: Int) : this()

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.width = Dimension.fillToConstraints
    }

    companion object {
        /**
         * No fields are held, so every caller can reuse this single instance.
         */
        @JvmField
        val INSTANCE = ActivityInfoBottomSheetNavDividerConstraints(0)
    }
}
