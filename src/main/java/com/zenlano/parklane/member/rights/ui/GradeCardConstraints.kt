/*
 * Places an element 24dp below the clGradeCard reference, centred on the parent, with its width
 * stretched between the parent's edges.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** 位于等级卡下方 24dp，水平居中，宽度填满约束 */
class GradeCardConstraints(
    private val clGradeCard: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Only the top is linked, and no height is set, so the height stays at its default.
        constrainAs.top.linkTo(clGradeCard.bottom, margin = 24.dp)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.width = Dimension.fillToConstraints
    }
}
