/*
 * Constraint block that places an element's bottom 5 dp past the referenced element's top, so the
 * two overlap slightly, and centres it horizontally with a 0.375 bias, shifted toward the start
 * side.
 */
package com.zenlano.parklane.home.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BottomToTopConstraint(
    private val tl: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(tl.top, (-5).dp)
        constrainAs.centerHorizontallyTo(constrainAs.parent, 0.375f)
    }
}
