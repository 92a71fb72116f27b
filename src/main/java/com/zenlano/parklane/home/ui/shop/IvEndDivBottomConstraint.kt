/*
 * Places its element 8dp after iv, in the space under div, starting 16dp down.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class IvEndDivBottomConstraint(
    private val iv: ConstrainedLayoutReference,
    private val div: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrain: ConstrainScope) {
        constrain.apply {
            start.linkTo(iv.end, 8.dp)
            // Bias 0 pulls the element to the top of the span between div and the parent's bottom.
            linkTo(top = div.bottom, bottom = parent.bottom, topMargin = 16.dp, bias = 0f)
        }
    }
}
