/*
 * A constraint block that places an element 8dp below the bottom of the title reference and 8dp
 * after the end of the description reference.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TitleDescriptionConstraint(
    private val tvTitle: ConstrainedLayoutReference,
    private val tvDescription: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(tvTitle.bottom, 8.dp)
        // Only top and start are linked, so the vertical position comes from the title and the
        // horizontal position from the description.
        start.linkTo(tvDescription.end, 8.dp)
    }
}
