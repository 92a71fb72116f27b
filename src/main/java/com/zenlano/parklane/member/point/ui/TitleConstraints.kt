/*
 * Centers a reference vertically between the parent's top, with an 8 dp margin, and tvTitle's top,
 * with its end 8 dp inside the parent's end.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

fun TitleConstraints(tvTitle: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, margin = 8.dp)
    bottom.linkTo(tvTitle.top)
    end.linkTo(parent.end, margin = 8.dp)
}
