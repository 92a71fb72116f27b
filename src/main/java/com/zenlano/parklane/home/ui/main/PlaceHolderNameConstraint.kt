/*
 * Places a composable 4dp below the given name reference and 20dp in from the parent's start edge.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class PlaceHolderNameConstraint(
    private val spName: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(spName.bottom, 4.dp)
        scope.start.linkTo(scope.parent.start, 20.dp)
    }
}
