/*
 * Constraint lambda that places an element under the head reference, centers it horizontally and
 * lets it reach down to the parent's bottom.
 */
package com.zenlano.parklane.member.scan.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ClHeadBelowConstraint(private val clHead: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // A bias of 0 keeps the element 24dp under the head rather than centered between the head
        // and the parent's bottom.
        scope.linkTo(clHead.bottom, scope.parent.bottom, topMargin = 24.dp, bias = 0f)
        scope.centerHorizontallyTo(scope.parent)
        // The height then spans from that top anchor down to the parent's bottom.
        scope.height = Dimension.fillToConstraints
    }
}
