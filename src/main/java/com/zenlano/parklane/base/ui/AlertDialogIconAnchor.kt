/*
 * Applies constraints that put an element below the icon or at the parent's top, then center it
 * horizontally.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import com.zenlano.parklane.base.enums.AlertType

/**
 * Anchors to icon.bottom (12.dp) if type != null, else to parent.top (20.dp).
 * centerHorizontallyTo(parent)
 */
class AlertDialogIconAnchor(
    private val type: AlertType?,
    private val icon: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // A null type ignores the icon reference and uses a 20.dp gap from the parent top instead
        // of 12.dp.
        if (type != null) {
            constrainAs.top.linkTo (icon.bottom, 12.dp)
        } else {
            constrainAs.top.linkTo (constrainAs.parent.top, 20.dp)
        }
        constrainAs.centerHorizontallyTo (constrainAs.parent)
    }
}
