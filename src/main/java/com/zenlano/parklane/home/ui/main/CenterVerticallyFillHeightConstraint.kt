/*
 * Places a composable at the parent's start, vertically matched to the given reference.
 */
package com.zenlano.parklane.home.ui.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CenterVerticallyFillHeightConstraint(
    private val ivContent: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.centerVerticallyTo(ivContent)
        // Because centerVerticallyTo links top and bottom to the reference, this makes the height
        // match the reference's height.
        scope.height = Dimension.fillToConstraints
    }
}
