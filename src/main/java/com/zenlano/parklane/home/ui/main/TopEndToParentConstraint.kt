/*
 * Shared constrain block that pins an element into the parent's top-end corner with an 8dp margin
 * on both sides.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopEndToParentConstraint: (ConstrainScope)->Unit{
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 8.dp)
        scope.end.linkTo(scope.parent.end, margin = 8.dp)
    }
}
