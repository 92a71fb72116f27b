/*
 * Constraint block that stretches an element vertically from the bottom of ivBack to the top of
 * btn, and horizontally across the parent.
 */
package com.zenlano.parklane.login.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BackButtonConstraints(
    private val ivBack: ConstrainedLayoutReference,
    private val btn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {

        with(constrainAs) {

            linkTo(top = ivBack.bottom, bottom = btn.top)

            centerHorizontallyTo(parent)

            width = Dimension.fillToConstraints
            // Both axes fill the linked span instead of using the content's measured size.
            height = Dimension.fillToConstraints
        }
    }
}
