/*
 * Places an element 8 dp in from the parent's start edge and vertically centers it within the
 * parent.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object StartMarginCenterVertical : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = 8.dp)
        scope.centerVerticallyTo(scope.parent)
    }
}
