/*
 * Places an element 4dp below the barcode image and centers it horizontally on that image, so it
 * stays aligned with the barcode wherever the barcode sits.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowBarcodeImage(
    private val ivBarcode: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(ivBarcode.bottom, margin = 4.dp)
        constrainAs.centerHorizontallyTo(ivBarcode)
    }
}
