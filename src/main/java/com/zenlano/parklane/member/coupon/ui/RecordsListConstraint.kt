/*
 * Stretches a view from 16 dp below tl's bottom down to the parent's bottom, centred horizontally.
 */
package com.zenlano.parklane.member.coupon.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class RecordsListConstraint(
    private val tl: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(tl.bottom, 16.dp)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.centerHorizontallyTo(scope.parent)
        // Height spans the two anchors: if tl ends at 60 dp and the parent at 800 dp, top is 76
        // and height is 724.
        scope.height = Dimension.fillToConstraints
    }
}
