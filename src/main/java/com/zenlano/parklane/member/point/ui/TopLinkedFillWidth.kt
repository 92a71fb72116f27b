/*
 * Pins a composable to the parent's top and sets fillToConstraints width, though this block links
 * no horizontal anchors.
 */
package com.zenlano.parklane.member.point.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object TopLinkedFillWidth : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            width = Dimension.fillToConstraints
        }
    }
}
