/*
 * Constraint block that places an element between the search reference's bottom and the parent's
 * bottom.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SearchPageBottomConstraint(
    private val clSearch: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            // Linking both the top and bottom edges with the default bias centers the element
            // vertically in the space left below the search reference.
            linkTo(
                top = clSearch.bottom,
                bottom = parent.bottom
            )
            centerHorizontallyTo(parent)
        }
    }
}
