/*
 * Constraint block that places an element directly below topBar and centres it across the parent,
 * with fillToConstraints width so it stretches between the parent's start and end edges.
 */
package com.zenlano.parklane.base

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class WebViewActivityViewTopBarConstraints(val topBar: ConstrainedLayoutReference): Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(topBar.bottom)
        constrainScope.centerHorizontallyTo(constrainScope.parent)
        constrainScope.width = Dimension.Companion.fillToConstraints
    }
}
