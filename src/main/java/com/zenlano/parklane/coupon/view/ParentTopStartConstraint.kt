/*
 * Stateless constraint object that anchors a composable to the parent's top-start corner.
 */
package com.zenlano.parklane.coupon.view

import androidx.constraintlayout.compose.ConstrainScope

object ParentTopStartConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(c: ConstrainScope) {
        c.top.linkTo(c.parent.top); c.start.linkTo(c.parent.start)
    }
}
