/*
 * Positions an element 20 dp in from the parent's start and 20 dp below the referenced top bar,
 * leaving its size to its content.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TopBarBelowStart(
    private val clTopBar: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = 20.dp)
        scope.top.linkTo(clTopBar.bottom, margin = 20.dp)
    }
}
