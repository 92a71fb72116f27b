/*
 * Constraint block placing an element 4dp below tvNewPwd and centered horizontally in the parent;
 * fillToConstraints then makes its width span the space between the parent's start and end links.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBelowNewPwd(
    private val tvNewPwd: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(tvNewPwd.bottom, margin = 4.dp)
            centerHorizontallyTo(parent)
            width = Dimension.fillToConstraints
        }
    }
}
