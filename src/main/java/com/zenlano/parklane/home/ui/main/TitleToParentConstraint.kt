/*
 * Shared constrain block that pins an element 56dp below the parent's top and 20dp from its start
 * edge.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TitleToParentConstraint: (ConstrainScope)->Unit{
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 56.dp)
        scope.start.linkTo(scope.parent.start, margin = 20.dp)
    }
}
