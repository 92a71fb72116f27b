/*
 * Attaches an element to the parent's top, centered horizontally, with its width stretched across
 * the parent's full constrained span.
 */
package com.zenlano.parklane.member.notification.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object TopLinkedFillWidth : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.centerHorizontallyTo(scope.parent)
        scope.width = Dimension.fillToConstraints
    }
}
