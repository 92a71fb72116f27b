/*
 * Places an item 12dp below a referenced icon, centred horizontally on the parent.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class IconTopConstraint(
    private val icon: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(contet: ConstrainScope) {
        with(contet) {
            // With no bottom link or size set, the item keeps its own measured height.
            top.linkTo(icon.bottom, 12.dp)
            centerHorizontallyTo(parent)
        }
    }
}
