/*
 * Places a composable directly below the given reference and lets it stretch down to the parent's
 * bottom, centered horizontally and filling the available width.
 */
package com.zenlano.parklane.base.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class DivConstraint(private val div: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(div.bottom)
        it.bottom.linkTo(it.parent.bottom)
        it.centerHorizontallyTo(it.parent)
        it.width = Dimension.fillToConstraints
    }
}
