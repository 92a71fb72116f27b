/*
 * Pins a composable to the parent's top-end corner by linking its top and end edges to the
 * parent's, with no margin.
 */
package com.zenlano.parklane.home.ui.main

import androidx.constraintlayout.compose.ConstrainScope

object PlaceHolderTopEndConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.end.linkTo(scope.parent.end)
    }
}
