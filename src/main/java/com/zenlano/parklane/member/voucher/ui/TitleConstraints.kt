/*
 * Constraint block that puts a child 8 dp from the parent's start edge and centers it vertically
 * on tvTitle, so both sit on one row.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TitleConstraints(
    private val tvTitle: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start, 8.dp)
            centerVerticallyTo(tvTitle)
        }
    }
}
