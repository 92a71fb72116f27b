package com.zenlano.parklane.base.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowTvBarcode(private val tvBarcode: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        // No margin, and the centring follows the parent rather than tvBarcode.
        p1.top.linkTo(tvBarcode.bottom)
        p1.centerHorizontallyTo(p1.parent)
    }
}
