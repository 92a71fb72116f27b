/*
 * Stateless singleton constraint block that pins a composable to the parent's top edge, 20dp in
 * from its start.
 */
package com.zenlano.parklane.coupon.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ConstrainToParentTopStart: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start, margin = 20.dp)
        }
    }
}
