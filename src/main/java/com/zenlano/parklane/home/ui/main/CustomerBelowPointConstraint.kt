/*
 * Supplies a ConstraintLayout constraint block that places the composable 20 dp under the point
 * reference, flush with the parent's start edge.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class CustomerBelowPointConstraint(
    private val point: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(point.bottom, 20.dp)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
