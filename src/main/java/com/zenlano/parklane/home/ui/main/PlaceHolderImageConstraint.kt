/*
 * Places a composable 16dp below the given reference's bottom edge and 20dp in from the parent's
 * start.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class PlaceHolderImageConstraint(
    private val spItem: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(spItem.bottom, 16.dp)
        scope.start.linkTo(scope.parent.start, 20.dp)
    }
}
