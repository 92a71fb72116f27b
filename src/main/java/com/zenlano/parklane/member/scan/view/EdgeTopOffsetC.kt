/*
 * Sets an element's top margin from the parent's top to pxToDp of the Int part of yAlisBottomEdge
 * plus 20 dp, and centers it horizontally.
 */
package com.zenlano.parklane.member.scan.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import com.zenlano.parklane.util.Extension

internal class EdgeTopOffsetC(val yAlisBottomEdge: Float) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = (Extension.pxToDp(yAlisBottomEdge.toInt()) + 20).dp)
        scope.centerHorizontallyTo(scope.parent)
    }
}
