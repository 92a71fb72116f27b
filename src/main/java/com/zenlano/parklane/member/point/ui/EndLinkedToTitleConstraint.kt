/*
 * Anchors a composable's end 12 dp inside the parent's end and aligns its vertical centre with the
 * title reference, leaving its start edge unconstrained.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EndLinkedToTitleConstraint(private val tvTitle: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            end.linkTo(parent.end, margin = 12.dp)
            centerVerticallyTo(tvTitle)
        }
    }
}
