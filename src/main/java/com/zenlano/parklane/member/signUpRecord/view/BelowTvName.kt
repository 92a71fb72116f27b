/*
 * Places a child 16 dp under tvName and centres it horizontally in the parent.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BelowTvName(private val tvName: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tvName.bottom, margin = 16.dp)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        // Stretches the width between the parent edges linked above, rather than wrapping the
        // content.
        constrainAs.width = Dimension.fillToConstraints
    }
}
