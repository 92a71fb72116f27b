/*
 * Lays out a child across the horizontal span from the parent's start to the barcode card's start,
 * 10dp below cTransaction's bottom. Its height follows its own content.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class PlaceHolderTransactionConstraints(
    private val clBarcodeCard: ConstrainedLayoutReference,
    private val cTransaction: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(clBarcodeCard.start)
        constrainScope.top.linkTo(cTransaction.bottom, 10.dp)
        // The width fills the space between the two linked horizontal edges, so it shrinks or
        // grows as the card moves.
        constrainScope.width = Dimension.Companion.fillToConstraints
    }

}
