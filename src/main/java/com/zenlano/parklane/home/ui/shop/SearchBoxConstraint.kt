/*
 * Constraint block that places an element between the search reference's bottom and the parent's
 * bottom, centers it horizontally, and stretches its width and height to fill those constraints.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class SearchBoxConstraint(private val clSearch: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            linkTo(clSearch.bottom, parent.bottom)
            centerHorizontallyTo(parent)
            width = Dimension.fillToConstraints; height = Dimension.fillToConstraints
        }
    }
}
