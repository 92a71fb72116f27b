/*
 * Constraint block that stretches an item over the space between a referenced item and the
 * parent's bottom, centred horizontally on the parent.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ContentConstraint(
    private val rContent: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(contet: ConstrainScope) {
        with(contet) {
            top.linkTo(rContent.bottom, 24.dp)
            bottom.linkTo(parent.bottom, 16.dp)
            centerHorizontallyTo(parent)
            // Fill-to-constraints sizes the item from its links: 24dp below the reference down to
            // 16dp above the parent's bottom.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
