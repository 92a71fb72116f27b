/*
 * Anchors an element to the parent's top-left corner, linking start and top with no margin.
 */
package com.zenlano.parklane.login.ui

import androidx.constraintlayout.compose.ConstrainScope

object RegisterAccountParentConstraints: Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top)
    }
}
