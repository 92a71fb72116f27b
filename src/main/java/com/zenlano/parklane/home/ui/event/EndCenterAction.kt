package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope

object EndCenterAction : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        // Aligns to the parent's end and centers vertically in it.
        p1.end.linkTo(p1.parent.end)
        p1.centerVerticallyTo(p1.parent)
    }
}
