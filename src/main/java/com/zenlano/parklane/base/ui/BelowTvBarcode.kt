/*
 * Attaches a composable directly under the barcode text with no margin, centred horizontally on
 * the parent rather than on the text.
 */
package com.zenlano.parklane.base.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowTvBarcode(private val tvBarcode: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(tvBarcode.bottom)
        scope.centerHorizontallyTo(scope.parent)
    }
}
