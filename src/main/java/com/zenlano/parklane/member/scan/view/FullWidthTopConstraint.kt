/*
 * Anchors an element to the parent's top at full width, because fillToConstraints stretches it
 * between the two side links that centerHorizontallyTo creates.
 */
package com.zenlano.parklane.member.scan.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object FullWidthTopConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.centerHorizontallyTo(scope.parent)
        scope.width = Dimension.fillToConstraints
    }
}
