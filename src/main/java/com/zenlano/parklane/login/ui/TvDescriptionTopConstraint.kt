/*
 * A constraint block that places an element 20dp below the bottom of the description reference,
 * centred horizontally in the parent.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TvDescriptionTopConstraint(
    private val tvDescription: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(tvDescription.bottom, 20.dp)
        centerHorizontallyTo(parent)
        // The centring ties start and end to the parent, so fillToConstraints widens the element
        // to span the parent.
        width = Dimension.fillToConstraints
    }
}
