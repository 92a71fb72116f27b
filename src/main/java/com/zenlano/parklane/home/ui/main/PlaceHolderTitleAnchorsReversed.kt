package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Keep the end 20dp from the parent's end and align bottom with spTitle
class PlaceHolderTitleAnchorsReversed(
    private val spTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * Same links as PlaceHolderTitleAnchors in the opposite order; the order of links doesn't
     * change the layout.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 20.dp)
        constrainAs.bottom.linkTo(spTitle.bottom)
    }
}
