/*
 * Aligns an element's bottom with the background's bottom and centres it on the background;
 * fill-to-constraints makes its width span the background's start-to-end edges.
 */
package com.zenlano.parklane.home.ui.member

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainBottomToBackground(
    val ivBackground: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(ivBackground.bottom)
        constrainAs.centerHorizontallyTo(ivBackground)
        constrainAs.width  = Dimension.fillToConstraints
    }
}
