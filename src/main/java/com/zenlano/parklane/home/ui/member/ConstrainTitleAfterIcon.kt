package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainTitleAfterIcon(private val iv: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(cs: ConstrainScope) {
        with(cs) {
            start.linkTo(iv.end, 8.dp)
            centerVerticallyTo(iv)
        }
    }
}
