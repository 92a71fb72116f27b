/*
 * Constraint lambda that places an element 2dp below tvSubTitle and stretches it from tvSubTitle's
 * start to an end anchor chosen by isLogin.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class SubtitleConstraint(
    private val tvSubTitle: ConstrainedLayoutReference,
    private val isLogin: Boolean,
    private val rPoint: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.top.linkTo(tvSubTitle.bottom, margin = 2.dp)
        // When isLogin is true, the end stops 20dp before rPoint's start; otherwise it stops 20dp
        // before the parent's end.
        ref.linkTo(
            tvSubTitle.start,
            if (isLogin) rPoint.start else ref.parent.end,
            endMargin = 20.dp,
            bias = 0f
        )
        ref.width = Dimension.fillToConstraints
    }
}
