/*
 * Places a composable 20.dp below the title, centered on the parent and stretched to its full
 * width, as a (ConstrainScope) -> Unit block.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CenteredBelowTitleConstraints(private val tvTitle: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tvTitle.bottom, margin = 20.dp)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        // The width comes from the parent start and end links set by centerHorizontallyTo.
        constrainAs.width = Dimension.fillToConstraints
    }
}
