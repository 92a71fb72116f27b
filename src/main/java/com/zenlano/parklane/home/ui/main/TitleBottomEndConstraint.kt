/*
 * Constraint lambda that aligns an element's bottom with tvTitle's bottom and pins its end 20dp
 * inside the parent's end edge.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TitleBottomEndConstraint(
    private val tvTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.bottom.linkTo(tvTitle.bottom)
        ref.end.linkTo(ref.parent.end, margin = 20.dp)
    }
}
