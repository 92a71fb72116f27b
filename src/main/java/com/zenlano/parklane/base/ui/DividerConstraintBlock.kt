/*
 * Constrains a ConstraintLayout child to span from the bottom of div down to the parent's bottom,
 * centred horizontally.
 */
package com.zenlano.parklane.base.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class DividerConstraintBlock(
    private val div: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(div.bottom)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.centerHorizontallyTo(constrainScope.parent)
        // The width stretches between the horizontal links set by centerHorizontallyTo.
        constrainScope.width = Dimension.fillToConstraints
    }

}
