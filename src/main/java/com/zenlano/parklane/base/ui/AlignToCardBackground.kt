package com.zenlano.parklane.base.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AlignToCardBackground(
    private val ivCardBackground: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        // Pins only the top-end corner to the card background; start and bottom stay free.
        p1.top.linkTo(ivCardBackground.top)
        p1.end.linkTo(ivCardBackground.end)
    }
}
