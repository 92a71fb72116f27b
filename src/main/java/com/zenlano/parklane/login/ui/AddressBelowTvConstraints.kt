/*
 * Places a view 4dp below tvAddress and stretches it across the parent: centring horizontally
 * links both sides to the parent, and fillToConstraints makes the width span those links.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class AddressBelowTvConstraints(
    private val tvAddress : ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(tvAddress.bottom, margin = 4.dp)
        constrainScope.centerHorizontallyTo(constrainScope.parent)
        constrainScope.width = Dimension.fillToConstraints
    }
}
