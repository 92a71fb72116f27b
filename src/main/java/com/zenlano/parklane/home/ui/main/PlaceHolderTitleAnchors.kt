package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Align bottom with spTitle and keep the end 20dp from the parent's end
class PlaceHolderTitleAnchors(
    private val spTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * Only bottom and end are linked, so the view wraps its content and grows away from those
     * edges.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        // Link bottoms
        constrainAs.bottom.linkTo(spTitle.bottom)
        // Anchor end 20dp from parent's end
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 20.dp)
    }
}
