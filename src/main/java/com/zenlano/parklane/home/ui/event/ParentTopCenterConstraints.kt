/*
 * Anchors a reference to the parent's top with no margin, centers it horizontally, and makes its
 * width span the parent; ParentTopConstraints applies the same constraints.
 */
package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ParentTopCenterConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.width = Dimension.fillToConstraints
    }
}
