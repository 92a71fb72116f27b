/*
 * Vertically centers a composable on a decoration reference and spans it horizontally from 20.dp
 * inside the parent's start to 12.dp before a second reference's start.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class IconDecoConstraints(
    private val ivDeco: ConstrainedLayoutReference,
    private val isInSeason: Boolean,
    private val rMore: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // A bias of 0.5 centers it exactly, while the 0.51 used outside the season nudges it
        // slightly downward.
        constrainAs.centerVerticallyTo(ivDeco, bias = if (isInSeason) 0.5f else 0.51f)
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 20.dp)
        constrainAs.end.linkTo(rMore.start, margin = 12.dp)
        constrainAs.width = Dimension.fillToConstraints
    }
}
