/*
 * Constraint block placing a composable just 2 dp under a given title reference, centred across
 * the parent.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** 約束元件位於標題之下, constraint layout 用.
 * @param tvTitle 主標題
 * */
internal class BelowTitleConstraint(private val tvTitle: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            top.linkTo(tvTitle.bottom, 2.dp)
            centerHorizontallyTo(parent)
            // Width stretches to the horizontal links to the parent, so the element spans the
            // parent's full width.
            width = Dimension.fillToConstraints
        }
    }
}
