/*
 * Constraint block for the area below the top bar. It starts 20 dp under clTopBar's bottom, runs
 * down to the parent's bottom and is centered horizontally in the parent.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TopBarBelowConstraints(
    private val clTopBar: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(clTopBar.bottom, 20.dp)
            bottom.linkTo(parent.bottom)
            centerHorizontallyTo(parent)
            // fillToConstraints sizes the child from the links above rather than from its content,
            // so it fills that whole span.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
