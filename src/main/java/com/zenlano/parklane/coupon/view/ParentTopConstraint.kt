/*
 * Shared, stateless constraint block that places an item 16dp below the parent's top, centred
 * horizontally.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ParentTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(contet: ConstrainScope) {
        with(contet) {
            top.linkTo(parent.top, 16.dp)
            centerHorizontallyTo(parent)
        }
    }
}
