/*
 * Places its element 20dp below the category reference, centered and as wide as the parent.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BelowCategoryConstraint(
    private val rCategory: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrain: ConstrainScope) {
        constrain.apply {
            top.linkTo(rCategory.bottom, 20.dp)
            centerHorizontallyTo(parent)
            // Width comes from the start and end links that centerHorizontallyTo sets to the
            // parent.
            width = Dimension.fillToConstraints
        }
    }
}
