/*
 * Constraint block that places a child 24 dp below div's bottom edge and 20 dp in from the
 * parent's start edge, without setting its width.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ShopFilterDivConstraint(
    val div: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(div.bottom, 24.dp)
            start.linkTo(parent.start, 20.dp)
        }
    }
}
