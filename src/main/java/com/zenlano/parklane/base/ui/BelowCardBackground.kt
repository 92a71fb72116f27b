package com.zenlano.parklane.base.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowCardBackground(
    private val ivCardBackground: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        // The 28dp is measured from the background's top, so this sits over the card, not below
        // it.
        p1.top.linkTo(ivCardBackground.top, margin = 28.dp)
        p1.centerHorizontallyTo(ivCardBackground)
    }
}
