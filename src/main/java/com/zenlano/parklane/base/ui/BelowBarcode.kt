package com.zenlano.parklane.base.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowBarcode(
    private val ivBarcode: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        // Sits 4dp under the barcode image and centres on it, keeping both horizontally aligned.
        p1.top.linkTo(ivBarcode.bottom, margin = 4.dp)
        p1.centerHorizontallyTo(ivBarcode)
    }
}
