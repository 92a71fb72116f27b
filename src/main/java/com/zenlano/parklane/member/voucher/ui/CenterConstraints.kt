/*
 * Reusable ConstraintLayout constraint block that places a child 10 dp below its parent's top
 * edge, centered horizontally.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object CenterConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top, 10.dp)
            centerHorizontallyTo(parent)
        }
    }
}
