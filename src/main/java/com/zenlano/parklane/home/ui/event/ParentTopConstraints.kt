/*
 * Anchors a reference to the parent's top, centers it horizontally, and stretches its width
 * between the parent's start and end edges.
 */
package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ParentTopConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.width = Dimension.fillToConstraints
    }
}
