/*
 * Lays out a child between the parent's start edge and the barcode card's start edge, with its top
 * and bottom matched to the card's top and bottom.
 */
package com.zenlano.parklane.home.ui.member

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class PlaceHolderBarcodeCardConstraints(
    private val clBarcodeCard: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(clBarcodeCard.start)
        constrainScope.centerVerticallyTo(clBarcodeCard)
        // Because both pairs of edges are linked, fillToConstraints makes the width equal that gap
        // and the height equal the card's height.
        constrainScope.width = Dimension.Companion.fillToConstraints
        constrainScope.height = Dimension.Companion.fillToConstraints
    }

}
