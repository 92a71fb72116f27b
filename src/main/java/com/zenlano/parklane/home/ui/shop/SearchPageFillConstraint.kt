/*
 * Constraint block that stretches an element over the whole space from the search reference's
 * bottom down to the parent's bottom, across the parent's width.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class SearchPageFillConstraint(
    private val clSearch: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            linkTo(
                top = clSearch.bottom,
                bottom = parent.bottom

            )
            centerHorizontallyTo(parent)
            // fillToConstraints sizes the element by its linked edges instead of by its content,
            // so it takes all the space between them.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
