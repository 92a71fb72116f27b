/*
 * Places a composable vertically between two sibling references given at construction and
 * stretches it to the parent's width.
 */
package com.zenlano.parklane.base.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class CloseButtonConstraints(
    private val ivClose: ConstrainedLayoutReference,
    private val tvCount: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            // With the default bias the element sits midway between ivClose's bottom and tvCount's
            // top, so both references must belong to the same ConstraintLayout.
            linkTo(ivClose.bottom, tvCount.top)
            centerHorizontallyTo(parent)
            width = Dimension.fillToConstraints
        }
    }
}
