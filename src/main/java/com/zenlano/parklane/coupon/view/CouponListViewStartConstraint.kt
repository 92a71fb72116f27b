/*
 * Places a child 8 dp from its parent's start and centers it vertically; its width stays at the
 * default, wrapping its content.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object CouponListViewStartConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(
            anchor = it.parent.start,
            margin = 8.dp,
        )
        it.centerVerticallyTo(
            other = it.parent,
        )
    }
}
