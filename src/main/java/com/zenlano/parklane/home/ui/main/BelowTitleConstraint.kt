/*
 * Constrain block that anchors an element 20dp below the given title reference and 20dp in from
 * the parent's start edge, with no end or width constraint.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowTitleConstraint(
    val tvTitle: ConstrainedLayoutReference,
):(ConstrainScope)->Unit{
    override fun invoke(scope:ConstrainScope) {
        scope.top.linkTo(tvTitle.bottom, margin = 20.dp)
        scope.start.linkTo(scope.parent.start, margin = 20.dp)
    }
}
