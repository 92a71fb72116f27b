/*
 * Pins an element to the parent's top, centers it horizontally and stretches its width to span the
 * parent.
 */
package com.zenlano.parklane.home.ui.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ParentTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.centerHorizontallyTo(scope.parent)
        scope.width = Dimension.fillToConstraints
    }
}
