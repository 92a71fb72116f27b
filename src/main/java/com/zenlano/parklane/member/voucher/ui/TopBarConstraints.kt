/*
 * Constraint lambda that places a composable directly below clTopBar, centered horizontally in the
 * parent.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * DESC: LazyColumn 的限制條件 (Constraints)
 */

class TopBarConstraints(
    private val clTopBar: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(clTopBar.bottom)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        // fillToConstraints stretches the width between the parent start and end links set by the
        // centering call.
        constrainAs.width = Dimension.fillToConstraints
    }
}
