/*
 * Places a composable 4 dp below the barcode image and centers it horizontally on that image, as a
 * lambda that can be handed to constrainAs.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowBarcodeImageConstraint(
    private val ivBarcode: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(ivBarcode.bottom, margin = 4.dp)
        constrainAs.centerHorizontallyTo(ivBarcode)
    }

}
