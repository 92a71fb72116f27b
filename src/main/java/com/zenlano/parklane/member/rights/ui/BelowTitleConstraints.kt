/*
 * Places an element 4dp below the tvTitle reference, centred on the parent, with its width
 * stretched between the parent's start and end edges.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** 位于标题下方 4dp，水平居中，宽度填满约束 */
class BelowTitleConstraints(
    private val tvTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // The 4dp margin is the only difference from BelowContentConstraints.
        constrainAs.top.linkTo(tvTitle.bottom, margin = 4.dp)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.width = Dimension.fillToConstraints
    }
}
