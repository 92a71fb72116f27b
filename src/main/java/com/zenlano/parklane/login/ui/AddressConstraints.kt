/*
 * Constraint block that places an element 20dp below clAddress, centered in the parent and
 * stretched across its width.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class AddressConstraints(
    private val clAddress: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {

        with(constrainAs) {

            top.linkTo(clAddress.bottom, 20.dp)

            centerHorizontallyTo(parent)

            // Centering links both sides to the parent, so fillToConstraints spans that full
            // width.
            width = Dimension.fillToConstraints
        }
    }

}
