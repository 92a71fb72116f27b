/*
 * Places a composable directly under the title reference, with a 4dp gap, centered horizontally
 * and stretched across the parent's width.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BelowTitleLayout(private val tvTitle: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(tvTitle.bottom, margin = 4.dp)
            centerHorizontallyTo(parent)
            // fillToConstraints makes the width span the parent's start and end, the anchors set
            // by the centering call.
            width = Dimension.fillToConstraints
        }
    }
}
