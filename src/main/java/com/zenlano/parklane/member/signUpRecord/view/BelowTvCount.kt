/*
 * Places a child 12 dp under tvCount and centres it horizontally within the parent.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BelowTvCount(private val tvCount: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tvCount.bottom, margin = 12.dp)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        // fillToConstraints makes the width span the parent edges linked by centerHorizontallyTo,
        // so the child is full width instead of wrapping its content.
        constrainAs.width = Dimension.fillToConstraints
    }
}
