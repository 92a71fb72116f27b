/*
 * Aligns a composable to the bottom-end corner of the given reference by linking its bottom and
 * end edges to that reference's edges.
 */
package com.zenlano.parklane.home.ui.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BottomEndToImageConstraint(
    private val ivContent: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(ivContent.bottom)
        scope.end.linkTo(ivContent.end)
    }
}
