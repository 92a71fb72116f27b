/*
 * Constraint block that does none of the constraining itself. Its invoke first passes the scope
 * and a label string to ReverseImagePreviewScopeOutline.check, then gives Dimension.Companion and
 * the same scope to ReverseImagePreviewDimensionOutline.applyTo. The class holds no fields, so a
 * single INSTANCE is shared.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.activateCard.view.ReverseImagePreviewDimensionOutline
import com.zenlano.parklane.activateCard.view.ReverseImagePreviewScopeOutline

class ActivityInfoBottomSheetFirstItemConstraints() : (ConstrainScope) -> Unit {
    constructor(i: Int) : this()

    override fun invoke(constrainAs: ConstrainScope) {
        // Constraint code shared with ActivateCardActivity's reverse image preview
        ReverseImagePreviewScopeOutline.check(constrainAs, "\$this\$constrainAs")
        ReverseImagePreviewDimensionOutline.applyTo(Dimension.Companion, constrainAs)
    }

    companion object {
        @JvmField
        val INSTANCE = ActivityInfoBottomSheetFirstItemConstraints(0)
    }
}
