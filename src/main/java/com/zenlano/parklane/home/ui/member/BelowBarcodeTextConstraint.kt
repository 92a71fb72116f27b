/*
 * Links a composable's top straight to the barcode text's bottom with no margin, and centers it
 * across the whole parent rather than the text.
 */
package com.zenlano.parklane.home.ui.member

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowBarcodeTextConstraint(
    private val tvBarcode: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tvBarcode.bottom)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
    }
}
