/*
 * Places a composable just above the given title reference, with its bottom 2dp above the title's
 * top and a 20dp start inset from the parent.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ContentBelowTitleConstraint(
    private val tvTitle: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(tvTitle.top, 2.dp)
        scope.start.linkTo(scope.parent.start, 20.dp)
    }
}
