/*
 * A constraint block that places an element 32dp below the bottom of the back icon reference,
 * centred horizontally in the parent.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class IvBackTopConstraint(
    private val ivBack: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(ivBack.bottom, 32.dp)
        centerHorizontallyTo(parent)
        // The centring ties start and end to the parent, so fillToConstraints stretches the width
        // across the parent.
        width = Dimension.fillToConstraints
    }
}
