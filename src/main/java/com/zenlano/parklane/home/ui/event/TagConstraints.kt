/*
 * Constraint block that starts an element at tagStartBarrier and lines up its vertical center with
 * tvNew's.
 */
package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class TagConstraints(
    private val tagStartBarrier: ConstraintLayoutBaseScope.VerticalAnchor,
    private val tvNew: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(tagStartBarrier)

        // Top and bottom link to tvNew, but the height stays at the default wrap content, so the
        // element centers on tvNew instead of stretching to its height.
        constrainAs.centerVerticallyTo(tvNew)
    }
}
