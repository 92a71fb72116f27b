/*
 * Shared stateless constraint block that pins an element to the parent's top, centres it
 * horizontally and stretches its width between the parent's edges.
 */
package com.zenlano.parklane.base

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object WebViewActivityViewTopCenterConstraints: Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.centerHorizontallyTo(constrainScope.parent)
        constrainScope.width = Dimension.Companion.fillToConstraints
    }
}
