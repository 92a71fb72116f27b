/*
 * Pins a composable near the top-end corner of the point info reference, 8 dp below its top and 28
 * dp in from its end.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PointInfoRelatedConstraint(private val clPointInfo: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(clPointInfo.top, margin = 8.dp)
            end.linkTo(clPointInfo.end, margin = 28.dp)
        }
    }
}
