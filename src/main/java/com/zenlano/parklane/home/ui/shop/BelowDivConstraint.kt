/*
 * Pins its element to the parent's start, 16dp under the divider reference.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowDivConstraint(
    private val div: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrain: ConstrainScope) {
        constrain.apply {
            start.linkTo(parent.start)
            // No width is set, so the element keeps its measured size.
            top.linkTo(div.bottom, 16.dp)
        }
    }
}
