/*
 * Places a child 28 dp under tvDateTime, a wider gap than the other Below helpers use, and centres
 * it horizontally in the parent.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BelowTvDateTime(private val tvDateTime: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tvDateTime.bottom, margin = 28.dp)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        // The width comes from the parent start and end links, so the child is stretched edge to
        // edge.
        constrainAs.width = Dimension.fillToConstraints
    }
}
