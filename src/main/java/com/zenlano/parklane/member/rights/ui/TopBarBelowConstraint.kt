/*
 * Constraint block that stretches an element vertically between the bottom of clTopBar and the
 * btnTopBarrier anchor, centred horizontally in the parent.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

/**
 * 在 clTopBar 下 26dp、btnTopBarrier 之上 / 水平居中 / 高度填满。
 */
internal class TopBarBelowConstraint(
    private val clTopBar: ConstrainedLayoutReference,
    private val btnTopBarrier: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Only topMargin is given, so the bottom edge meets the barrier with the default
            // bottom margin.
            linkTo(
                top = clTopBar.bottom,
                bottom = btnTopBarrier,
                topMargin = 26.dp
            )
            centerHorizontallyTo(parent)
            // fillToConstraints sets the height to whatever is left between the two anchors; for
            // example, a top bar ending at 80dp and a barrier at 500dp leave 500 - 80 - 26 =
            // 394dp.
            height = Dimension.fillToConstraints
        }
    }
}
