/*
 * Places its element 8dp below the tvName reference, centered and stretched to the parent's width.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BelowNameConstraint(
    private val tvName: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrain: ConstrainScope) {
        constrain.apply {
            // Only the top is linked, so the height stays the element's measured height.
            top.linkTo(tvName.bottom, 8.dp)
            centerHorizontallyTo(parent)
            width = Dimension.fillToConstraints
        }
    }
}
