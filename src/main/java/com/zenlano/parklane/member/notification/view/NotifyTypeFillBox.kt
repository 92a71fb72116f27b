/*
 * Fills the area from 20 dp below the referenced notify-type element down to the parent's bottom,
 * centered horizontally.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class NotifyTypeFillBox(
    private val rNotifyType: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.centerHorizontallyTo(scope.parent)
        scope.top.linkTo(rNotifyType.bottom, margin = 20.dp)
        scope.bottom.linkTo(scope.parent.bottom)
        // Both dimensions use fillToConstraints, so the size comes from the links above rather
        // than from content.
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.fillToConstraints
    }
}
