/*
 * Stateless constraint block, shared as a single object, that anchors an element to the parent's
 * bottom-start corner.
 */
package com.zenlano.parklane.base

import androidx.constraintlayout.compose.ConstrainScope

object WebViewActivityViewBottomStartConstraints: Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.start.linkTo(constrainScope.parent.start)
    }
}
