/*
 * Constraint lambda that places an element 20dp below tvTitle, centred horizontally in the parent.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TitleBelowConstraint(
    private val tvTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.top.linkTo(tvTitle.bottom, margin = 20.dp)
        ref.centerHorizontallyTo(ref.parent)
        // fillToConstraints makes the width span the full parent width set by the centring links.
        ref.width = Dimension.fillToConstraints
    }
}
