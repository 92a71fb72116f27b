/*
 * Places an element in the vertical span between the card's bottom edge and the parent's bottom,
 * centered there by the default bias, and centers it horizontally in the parent.
 */
package com.zenlano.parklane.home.ui.member

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainCardBottom(
    private val clCard: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.linkTo(
            top = clCard.bottom,
            bottom = constrainAs.parent.bottom
        )
        constrainAs.centerHorizontallyTo(constrainAs.parent)
    }
}
