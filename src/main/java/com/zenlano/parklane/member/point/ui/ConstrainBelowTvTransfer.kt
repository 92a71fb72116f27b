/*
 * Constraint block that puts the element's top 4 dp below tvTransfer's bottom and centers it
 * horizontally between the parent's edges.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowTvTransfer(
    private val tvTransfer: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tvTransfer.bottom, 4.dp)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
    }
}
