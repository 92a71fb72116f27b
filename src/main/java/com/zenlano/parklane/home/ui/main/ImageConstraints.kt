/*
 * Pins a layout element to the parent's end edge and centres it vertically on the given reference.
 * Its height stretches to fill the space those constraints allow.
 */
package com.zenlano.parklane.home.ui.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ImageConstraints(
    private val ivContent: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.centerVerticallyTo(ivContent)
        constrainAs.height = Dimension.fillToConstraints
    }

}
