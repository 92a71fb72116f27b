/*
 * Centers an element horizontally within a vertical band that runs from 80 dp below the top bar to
 * 422 dp above the parent's bottom.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TopBarToBottomBox(
    private val clTopBar: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.centerHorizontallyTo(scope.parent)
        scope.top.linkTo(clTopBar.bottom, margin = 80.dp)
        scope.bottom.linkTo(scope.parent.bottom, margin = 422.dp)
    }
}
