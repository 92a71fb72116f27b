/*
 * Constraint block for a ConstraintLayout child that places it between the parent's start and the
 * start of the given reference, centred vertically on that reference.
 */
package com.zenlano.parklane.home.ui.member

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BarcodeCardConstraint(private val clBarcodeCard: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(clBarcodeCard.start)
        constrainAs.centerVerticallyTo(clBarcodeCard)
        // The width stretches across the gap between the two horizontal links instead of wrapping
        // its content.
        constrainAs.width = Dimension.fillToConstraints
    }
}
