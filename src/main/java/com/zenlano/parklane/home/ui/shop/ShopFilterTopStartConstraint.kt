/*
 * Stateless constraint that pins a child to the parent's top edge with no margin and 20 dp in from
 * its start edge.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ShopFilterTopStartConstraint: (ConstrainScope) -> Unit{
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start, 20.dp)
        }
    }
}
