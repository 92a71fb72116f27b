package com.zenlano.parklane.event.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Stateless constraint block that pins an element to the parent's bottom and centers it
 * horizontally.
 */
internal object FooterBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.centerHorizontallyTo(constrainScope.parent)
        // fillToConstraints stretches the width across the start-to-end span set by the centering,
        // which is the full parent width.
        constrainScope.width = Dimension.fillToConstraints
    }
}
