/*
 * Constraint lambda that pins an element 32dp below the parent's top and centers it horizontally,
 * with its width stretched across the parent.
 */
package com.zenlano.parklane.member.scan.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object HeadTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, 32.dp)
        scope.centerHorizontallyTo(scope.parent)
        scope.width = Dimension.fillToConstraints
    }
}
