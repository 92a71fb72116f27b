/*
 * Constraint block that puts an element 4dp below tvTitle, centred in the parent.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * tvTitle 下 4dp / 水平居中 / 宽度填满。
 */
internal class BelowTitleFillConstraint(
    private val tvTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(tvTitle.bottom, 4.dp)
            centerHorizontallyTo(parent)
            // Without this the element keeps its measured width; fillToConstraints makes it span
            // from the parent's start to its end.
            width = Dimension.fillToConstraints
        }
    }
}
