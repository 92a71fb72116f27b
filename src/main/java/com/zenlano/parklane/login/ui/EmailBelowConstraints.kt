/*
 * Constraint block placing an element 4dp below tvEmail, centered in the parent and stretched to
 * its width.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class EmailBelowConstraints(
    private val tvEmail: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {

        with(constrainAs) {

            top.linkTo(tvEmail.bottom, 4.dp)

            centerHorizontallyTo(parent)

            // Because centerHorizontallyTo links both sides to the parent, fillToConstraints
            // yields the full parent width.
            width = Dimension.fillToConstraints
        }
    }
}
