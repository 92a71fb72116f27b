/*
 * This constraint lambda stacks an element below spTitle with a gap.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Position 20dp under spTitle, centered horizontally and filling the width
class PlaceHolderTitleCentered(
    private val spTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(spTitle.bottom, margin = 20.dp)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        // centerHorizontallyTo links start and end to the parent, and fillToConstraints stretches
        // the element between those links, so it spans the parent's width.
        constrainAs.width = Dimension.fillToConstraints
    }
}
