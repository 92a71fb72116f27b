/*
 * Constraint lambda that pins a composable's top edge to the bottom of divFixed, constraining
 * nothing else.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * DESC: 接在 divFixed 下方的限制條件 (Constraints)
 */

class DivFixedConstraints(
    private val divFixed: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(divFixed.bottom)
    }

}
