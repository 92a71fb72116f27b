/*
 * Constraint block for the scrollable content that links it vertically between topBar's bottom and
 * the parent's bottom, centres it horizontally across the parent, and then hands the Dimension
 * companion and the scope to a shared applyDimensions helper.
 */
package com.zenlano.parklane.base

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

import com.zenlano.parklane.activateCard.view.ActivateCardActivityReverseImagePreview111Outline1

class WebViewActivityViewTopBarBottomConstraints(val topBar: ConstrainedLayoutReference): Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.linkTo(topBar.bottom, constrainScope.parent.bottom)
        constrainScope.centerHorizontallyTo(constrainScope.parent)
        ActivateCardActivityReverseImagePreview111Outline1.applyDimensions(Dimension.Companion, constrainScope)
    }
}
