/*
 * ConstraintLayout block that places an element 8 dp after ivPoint's end and 4 dp below tvTitle's
 * bottom. Both references must come from the same layout.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class IvPointConstraints(private val ivPoint: ConstrainedLayoutReference, private val tvTitle: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            this.start.linkTo(ivPoint.end, 8.dp)
            this.top.linkTo(tvTitle.bottom, 4.dp)
        }
    }
}
