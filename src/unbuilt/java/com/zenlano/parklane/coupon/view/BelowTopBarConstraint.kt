/*
 * Bounds a composable between the top bar's bottom and the parent's bottom and centres it
 * horizontally in the parent, then passes the scope to
 * ReverseImagePreviewHelper.fillBothDimensions.
 */
package com.zenlano.parklane.coupon.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.activateCard.view.ReverseImagePreviewHelper

class BelowTopBarConstraint(private val clTopBar: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // Linking both the top and bottom edges bounds the vertical span, and the default bias
            // centres the item between them.
            linkTo(
                top = clTopBar.bottom,
                bottom = parent.bottom
            )
            centerHorizontallyTo(parent)
            // Passes constrainAs, the same scope that apply uses here, so whatever that helper
            // sets on it applies to this composable.
            ReverseImagePreviewHelper.fillBothDimensions(Dimension.Companion, constrainAs)
        }
    }
}
