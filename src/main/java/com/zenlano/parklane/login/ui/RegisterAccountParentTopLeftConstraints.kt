/*
 * Anchors an element to the parent's top-left corner with no margin.
 */
package com.zenlano.parklane.login.ui

import androidx.constraintlayout.compose.ConstrainScope

object RegisterAccountParentTopLeftConstraints: Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        // These two links are independent, so their order does not change the result.
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
    }
}
