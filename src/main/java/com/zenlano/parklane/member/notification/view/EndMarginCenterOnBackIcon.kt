/*
 * Anchors an element to the parent's end edge with an 8 dp inset and vertically centers it on the
 * referenced back-icon element, sharing its row.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EndMarginCenterOnBackIcon(
    private val ivBack: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end, margin = 8.dp)
        scope.centerVerticallyTo(ivBack)
    }
}
