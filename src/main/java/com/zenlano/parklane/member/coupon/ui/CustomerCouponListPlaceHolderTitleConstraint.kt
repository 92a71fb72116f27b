/*
 * Constraint block for the back arrow that pins its start 8 dp from the parent's start and centers
 * it vertically on the title reference.
 */
package com.zenlano.parklane.member.coupon.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CustomerCouponListPlaceHolderTitleConstraint(
    private val tvTitle: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, 8.dp)
        scope.centerVerticallyTo(tvTitle)
    }
}
