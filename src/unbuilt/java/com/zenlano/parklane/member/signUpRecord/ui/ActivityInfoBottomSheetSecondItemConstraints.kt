/*
 * Constraint block whose invoke delegates in two steps, in a fixed order. It first calls
 * ReverseImagePreviewScopeOutline.check with the scope and a label string, then calls
 * ReverseImagePreviewDimensionOutline.applyTo with Dimension.Companion and the scope. Having no
 * state, it exposes one reusable INSTANCE.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.activateCard.view.ReverseImagePreviewDimensionOutline
import com.zenlano.parklane.activateCard.view.ReverseImagePreviewScopeOutline

class ActivityInfoBottomSheetSecondItemConstraints() : (ConstrainScope) -> Unit {
    constructor(i: Int) : this()

    override fun invoke(constrainAs: ConstrainScope) {
        // Constraint code shared with ActivateCardActivity's reverse image preview
        ReverseImagePreviewScopeOutline.check(constrainAs, "\$this\$constrainAs")
        ReverseImagePreviewDimensionOutline.applyTo(Dimension.Companion, constrainAs)
    }

    companion object {
        @JvmField
        val INSTANCE = ActivityInfoBottomSheetSecondItemConstraints(0)
    }
}
