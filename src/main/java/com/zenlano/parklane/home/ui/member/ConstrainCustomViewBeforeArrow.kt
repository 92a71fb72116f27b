package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainCustomViewBeforeArrow(private val ivArrow: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(cs: ConstrainScope) {
        with(cs) {
            end.linkTo(ivArrow.start, 4.dp)
            centerVerticallyTo(ivArrow)
        }
    }
}
