/*
 * Places an element 16dp below the barcode text reference. Unlike the barcode image rule, it
 * centers horizontally on the parent rather than on the reference above.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowBarcodeText(
    private val tvBarcode: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {

        constrainAs.top.linkTo(tvBarcode.bottom, margin = 16.dp)
        constrainAs.centerHorizontallyTo(constrainAs.parent)

    }
}
