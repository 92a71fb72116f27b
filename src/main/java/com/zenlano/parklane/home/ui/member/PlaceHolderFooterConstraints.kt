/*
 * Puts a child's top 32dp below the barcode card's bottom and centres it horizontally in the
 * parent. Both horizontal edges link to the parent, so fillToConstraints makes it full width. Its
 * height is left alone.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class PlaceHolderFooterConstraints(
    private val clBarcodeCard: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(clBarcodeCard.bottom, 32.dp)
        constrainScope.centerHorizontallyTo(constrainScope.parent)
        constrainScope.width = Dimension.Companion.fillToConstraints
    }

}
