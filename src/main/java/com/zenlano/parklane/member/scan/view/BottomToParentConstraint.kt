/*
 * Pins a layout element 16 dp above its parent's bottom edge and centers it horizontally within
 * the parent.
 */
package com.zenlano.parklane.member.scan.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object BottomToParentConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom, margin = 16.dp)
        scope.centerHorizontallyTo(scope.parent)
    }
}
