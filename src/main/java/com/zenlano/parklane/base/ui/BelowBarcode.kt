/*
 * Places a composable 4 dp below the barcode reference and centres it horizontally on the barcode,
 * for use as a constrain block.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowBarcode(
    private val ivBarcode: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(ivBarcode.bottom, margin = 4.dp)
        scope.centerHorizontallyTo(ivBarcode)
    }
}
