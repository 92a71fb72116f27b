/*
 * Anchors an element to its parent's bottom edge and 20dp inside the parent's start edge.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object BottomStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start, 20.dp)
    }
}
